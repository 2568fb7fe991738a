/*
 * Parses each frame delivered by a subject with ZeroOneProtocol and hands the result to the
 * subclass, and writes outgoing data through the same CommInterface.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.protocol.FrameData;
import com.dorvovan.external.protocol.ZeroOneProtocol;

public abstract class ZeroOneObserver implements Observer {
    private CommInterface comm;

    @Override
    public void notify(byte[] data) {
        ZeroOneProtocol zeroOneProtocol = new ZeroOneProtocol();
        FrameData frameData = zeroOneProtocol.parse(data);
        // The parse result is passed on without a null check.
        notifyMessage(frameData);
    }

    protected ZeroOneObserver(CommInterface comm) {
        this.comm = comm;
    }

    public int sendData(byte[] data) {
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(data));
        // Returns commWrite's result unchanged.
        return this.comm.commWrite(data, data.length);
    }

    public int sendData(FrameData msg) {
        ZeroOneProtocol zeroOneProtocol = new ZeroOneProtocol();
        if (msg == null) {
            return -2;
        }
        // Payloads over 65535 bytes, like null messages, return -2 without writing; a null data
        // array passes this check.
        if (msg.data != null && msg.data.length > 65535) {
            LogUtils.debug("Send data too long = {}", msg.data.length);
            return -2;
        }
        byte[] tmp = zeroOneProtocol.form(msg);
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(tmp));
        return this.comm.commWrite(tmp, tmp.length);
    }

    public abstract void notifyMessage(FrameData frameData);
}
