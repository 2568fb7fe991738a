/*
 * Plain holder for one frame's orderNo, packageMode, cmdClass, cmd, data, stx and etx.
 */
package com.dorvovan.external.protocol;

public class MPosFrameData {
    public int orderNo;
    public byte packageMode;
    public byte cmdClass;
    public byte cmd;
    public byte[] data;
    public byte stx;
    public byte etx;
}
