// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrPiccBInfo {
    public int getAtqb_len() { return -1; }
    public byte[] getAtqb() { return null; }
    public int getAttr_rsp_len() { return -1; }
    public byte[] getAttr_rsp() { return null; }
}
