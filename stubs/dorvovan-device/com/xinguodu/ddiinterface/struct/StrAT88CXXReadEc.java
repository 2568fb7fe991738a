// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrAT88CXXReadEc {
    public void setType(int a0) { }
    public void setIndex(byte a0) { }
    public void setMode(int a0) { }
}
