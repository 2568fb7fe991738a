// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrIs23sc1604 {
    public void setType(int a0) { }
    public void setAddr(int a0) { }
    public void setLe(int a0) { }
    public void setZoneId(int a0) { }
}
