package com.dorvovan.external.protocol;

public class MPosFrameData {
    public int orderNo;
    public int packageMode;
    public byte cmdClass;
    public byte cmd;
    public Object data;
    public int stx;
    public int etx;
}
