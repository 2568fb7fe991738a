// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrPiccBInfo {
    public int getAtqb_len() { return -1; }
    public int getAtqb() { return -1; }
    public int getAttr_rsp_len() { return -1; }
    public int getAttr_rsp() { return -1; }
}
