/*
 * Plain holder for a frame's stx, length, commandId, data, etx and lrc, with no logic.
 */
package com.dorvovan.external.protocol;

public class ElecSignFrameData {
    public byte stx;
    public short length;
    public byte commandId;
    public byte[] data;
    public byte etx;
    public int lrc;
}
