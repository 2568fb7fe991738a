// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrSle4428 {
    public void setAddr(int a0) { }
    public void setLe(int a0) { }
    public void setProtect(int a0) { }
}
