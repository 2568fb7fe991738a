package com.dorvovan.external;

import com.dorvovan.external.protocol.OnFrameListener;

public class ExternalComm {
    public int sendFrameData(byte a0, byte a1, byte[] a2) { return 0; }
    public int receiveAckFrame(int a0) { return 0; }
    public int receiveTextFrame(int a0, int a1) { return 0; }
    public int receiveFrameData(byte[] a0, int a1) { return 0; }
    public int sectionFrameData(byte a0, byte a1, byte[] a2, byte[] a3, int a4) { return 0; }
    public int sectionFrameData(byte a0, byte a1, byte[] a2, Object a3, int a4) { return 0; }
    public void frameData(byte a0, byte a1, byte[] a2, Object a3, int a4) { }
    public int frameData(byte a0, byte a1, byte[] a2, byte[] a3, int a4) { return 0; }
    public int sendFrameData(byte a0, byte a1, byte[] a2, Object a3, int a4) { return 0; }
    public int sendExtendFrameData(byte a0, byte a1, byte a2, byte[] a3, int a4, byte[] a5) { return 0; }
    public int sendFrameData(byte a0, byte a1, byte[] a2, byte[] a3, int a4) { return 0; }
    public int sendFrameData(byte a0, byte a1, byte[] a2, int a3, OnFrameListener a4) { return 0; }
    public int sendFrameData(byte a0, byte a1, Object a2, Object a3, int a4) { return 0; }
    public void cancel() { }
}
