package com.dorvovan.external;

import com.dorvovan.external.comm.CommInterface;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** Frames commands to an external device over a CommInterface: cmd1, cmd2, 2-byte length, data. */
public class ExternalComm {
    private final CommInterface comm;
    private volatile boolean cancelled;

    public ExternalComm(CommInterface comm) {
        this.comm = comm;
    }

    public int sendFrameData(byte cmd1, byte cmd2, byte[] data) {
        byte[] d = data == null ? new byte[0] : data;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cmd1);
        out.write(cmd2);
        out.write(d.length >> 8);
        out.write(d.length);
        out.write(d, 0, d.length);
        byte[] frame = out.toByteArray();
        return comm.commWrite(frame, frame.length) == frame.length ? 0 : -1;
    }

    /** 0 when the device answers ACK (0x06). */
    public int receiveAckFrame(int timeout) {
        byte[] b = new byte[1];
        return comm.commRead(b, 1) == 1 && b[0] == 0x06 ? 0 : -1;
    }

    /** Reads a text frame of len bytes, which the caller doesn't keep; 0 when all of it came. */
    public int receiveTextFrame(int timeout, int len) {
        return comm.commRead(new byte[len], len) == len ? 0 : -1;
    }

    /** Reads the device's answer into out; its length, or a negative error. */
    public int receiveFrameData(byte[] out, int timeout) {
        if (cancelled) return -3;
        return comm.commRead(out, out.length);
    }

    public int sendFrameData(byte cmd1, byte cmd2, byte[] data, byte[] out, int timeout) {
        cancelled = false;
        int ret = sendFrameData(cmd1, cmd2, data);
        if (ret != 0 || out == null) return ret;
        return receiveFrameData(out, timeout);
    }

    public int sectionFrameData(byte cmd1, byte cmd2, byte[] data, byte[] out, int timeout) {
        return sendFrameData(cmd1, cmd2, data, out, timeout);
    }

    public int frameData(byte cmd1, byte cmd2, byte[] data, byte[] out, int timeout) {
        return sendFrameData(cmd1, cmd2, data, out, timeout);
    }

    public int sendExtendFrameData(byte cmd1, byte cmd2, byte cmd3, byte[] data, int timeout, byte[] out) {
        byte[] d = new byte[data.length + 1];
        d[0] = cmd3;
        System.arraycopy(data, 0, d, 1, data.length);
        return sendFrameData(cmd1, cmd2, d, out, timeout);
    }

    /** Sends, then reads the answer on a thread and hands it to the listener. */
    public int sendFrameData(final byte cmd1, final byte cmd2, byte[] data, final int timeout, final OnFrameListener listener) {
        cancelled = false;
        int ret = sendFrameData(cmd1, cmd2, data);
        if (ret != 0) return ret;
        new Thread(() -> {
            byte[] buf = new byte[1024];
            int n = receiveFrameData(buf, timeout);
            listener.onCommResult(n < 0 ? n : 0, n < 0 ? null : Arrays.copyOf(buf, n));
        }).start();
        return 0;
    }

    public void cancel() {
        cancelled = true;
    }
}
