// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc.callback;

public class CandidateAppInfo {
    public int getAid() { return -1; }
    public int getIcti() { return -1; }
    public int getLangPrefer() { return -1; }
    public int getPriority() { return -1; }
    public int getPreferName() { return -1; }
    public int getAppLabel() { return -1; }
    public byte[] getRfu() { return null; }
}
