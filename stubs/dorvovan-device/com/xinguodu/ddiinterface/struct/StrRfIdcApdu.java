// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrRfIdcApdu {
    public void setLen(int a0) { }
    public void setApdu(byte[] a0) { }
    public int getLen() { return -1; }
    public byte[] getApdu() { return null; }
}
