// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrComAttr {
    public void setBaud(int a0) { }
    public void setParity(int a0) { }
    public void setDatabits(int a0) { }
    public void setStopbits(int a0) { }
}
