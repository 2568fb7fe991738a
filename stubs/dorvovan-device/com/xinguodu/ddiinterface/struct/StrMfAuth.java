// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrMfAuth {
    public void setAuthmode(byte a0) { }
    public void setBlock(byte a0) { }
    public void setKey(byte[] a0) { }
    public void setUid(byte[] a0) { }
}
