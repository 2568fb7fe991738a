// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xinguodu.ddiinterface.struct;

public class StrPiccAInfo {
    public int getUid_len() { return -1; }
    public byte[] getUid() { return null; }
    public int getSak() { return -1; }
    public int getAtqa() { return -1; }
    public int getAts_len() { return -1; }
    public byte[] getAts() { return null; }
}
