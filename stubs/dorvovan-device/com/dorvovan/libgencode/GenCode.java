// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libgencode;

public class GenCode {
    public static int genQrcode(String a0, int a1, int a2, int a3, String a4) { return -1; }
    public static String genBarcode(String a0, int a1, int a2, int a3, int a4, String a5) { return null; }
}
