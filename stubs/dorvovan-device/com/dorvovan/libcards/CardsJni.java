// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libcards;

public class CardsJni {
    private static final CardsJni INSTANCE = new CardsJni();
    public static CardsJni getInstance() { return INSTANCE; }
    public int RFCmdIoctl(int a0, int[] a1, byte[] a2, int a3, byte[] a4, int[] a5) { return -1; }
    public int sdkRFCmdPassThrought(int a0, byte[] a1, int a2, byte[] a3, int a4) { return -1; }
    public int sdkRF15693ReadSystemInfo(byte[] a0) { return -1; }
    public int sdkRF15693ReadSafetyInfo(char a0, char a1, byte[] a2) { return -1; }
    public int sdkRF15693Write(char a0, char a1, byte[] a2) { return -1; }
    public int sdkRF15693Read(char a0, char a1, byte[] a2) { return -1; }
    public int sdkRF15693WriteMulti(char a0, char a1, char a2, byte[] a3) { return -1; }
    public int sdkRF15693ReadMulti(char a0, char a1, char a2, byte[] a3) { return -1; }
    public int sdkRF15693Select() { return -1; }
    public int sdkRF15693KeepCalm() { return -1; }
    public int sdkRF15693ResetReady() { return -1; }
    public int sdkRF15693LockBlock(char a0) { return -1; }
    public int sdkRF15693WriteAfi(char a0) { return -1; }
    public int sdkRF15693LockAfi() { return -1; }
    public int sdkRF15693WriteDsfid(char a0) { return -1; }
    public int sdkRF15693LockDsfid() { return -1; }
    public int sdkRFMFPInit(int a0) { return -1; }
    public int sdkRFMFPGetVersion(byte[] a0, int[] a1) { return -1; }
    public int sdkRFMFPGetOriginalitySig(byte[] a0, int[] a1) { return -1; }
    public int sdkRFMFPAuthFirst(short a0, byte[] a1, char a2) { return -1; }
    public int sdkRFMFPAuthNonFirst(short a0, byte[] a1) { return -1; }
    public int sdkRFMFPResetAuth() { return -1; }
    public int sdkRFMFPWritePerso(short a0, byte[] a1, int a2) { return -1; }
    public int sdkRFMFPCommitPerso(char a0) { return -1; }
    public int sdkRFMFPRead(short a0, char a1, char a2, char a3, char a4, byte[] a5, int a6) { return -1; }
    public int sdkRFMFPWrite(short a0, char a1, char a2, char a3, byte[] a4, int a5) { return -1; }
    public int sdkRFMFPIncValue(short a0, int a1, char a2, char a3) { return -1; }
    public int sdkRFMFPDecValue(short a0, int a1, char a2, char a3) { return -1; }
    public int sdkRFMFPTransfer(short a0, char a1) { return -1; }
    public int sdkRFMFPWriteValue(short a0, int a1) { return -1; }
    public int sdkRFMFPReadValue(short a0, int[] a1) { return -1; }
    public int sdkRFMFPVcSupportLast(byte[] a0, byte[] a1, char a2, byte[] a3, byte[] a4, byte[] a5) { return -1; }
    public int sdkRFMFPDeselect() { return -1; }
}
