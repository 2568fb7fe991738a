// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface;

/**
 * No DUKPT key is held here: each call does nothing or returns -1 and leaves every output array
 * untouched.
 */
public class GeneralDdi {
    public static void ddi_dukpt_open(int a0) { }
    public static int ddi_dukpt_inject_key(int a0, int a1, byte a2, byte a3, byte a4, byte a5, byte a6, byte a7, byte[] a8, byte[] a9) { return -1; }
    public static void ddi_dukpt_close(int a0) { }
    public static void ddi_dukpt_add_ksn(int a0, int a1, byte a2, byte a3, int a4) { }
    public static int ddi_dukpt_get_ksn(int a0, int a1, byte a2, byte a3, int[] a4, byte[] a5) { return -1; }
    public static int ddi_dukpt_calculate_data(int a0, int a1, byte a2, byte a3, byte a4, byte a5, byte[] a6, int a7, byte[] a8, int[] a9, byte[] a10) { return -1; }
    public static int ddi_dukpt_calculate_pinblock(int a0, int a1, byte a2, byte a3, byte a4, int a5, byte[] a6, int[] a7, byte[] a8) { return -1; }
    public static int ddi_dukpt_calculate_mac(int a0, int a1, byte a2, byte a3, byte a4, byte a5, int a6, byte[] a7, byte[] a8) { return -1; }
}
