package com.dorvovan.external.protocol;

/**
 * Mutable frame holder with header, frameId, cmd1, cmd2, data and end, reachable through its
 * public fields or its accessors.
 */
public class FrameData {
    public byte[] data;
    public byte cmd1;
    public byte header;
    public byte end;
    public byte frameId;
    public int cmd2;
    public void setHeader(byte a0) { this.header = a0; }
    public void setFrameId(byte a0) { this.frameId = a0; }
    public void setCmd1(byte a0) { this.cmd1 = a0; }
    public byte getFrameId() { return frameId; }
    public byte getCmd1() { return cmd1; }
    public void setCmd2(int a0) { this.cmd2 = a0; }
    /**
     * setData stores the caller's own array, so later changes to that array show through getData.
     */
    public void setData(byte[] a0) { this.data = a0; }
    public void setEnd(byte a0) { this.end = a0; }
    public byte[] getData() { return data; }
    public byte getHeader() { return header; }
    public byte getEnd() { return end; }
}
