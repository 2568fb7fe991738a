// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrIs23sc1604ReadRc {
    public void setType(int a0) { }
    public void setMode(int a0) { }
    public void setZone(int a0) { }
}
