/*
 * Turns frames delivered by a subject into ElecSignFrameData for the subclass, and writes outgoing
 * data back through the same CommInterface.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.protocol.ElecSignFrameData;
import com.dorvovan.external.protocol.ElecSignProtocol;

public abstract class ElecSignObserver implements Observer {
    private CommInterface comm;

    @Override
    public void notify(byte[] data) {
        ElecSignProtocol elecSignProtocol = new ElecSignProtocol();
        ElecSignFrameData frameData = elecSignProtocol.parse(data);
        // Frames the protocol cannot parse are dropped without reaching notifyMessage.
        if (frameData == null) {
            return;
        }
        notifyMessage(frameData);
    }

    protected ElecSignObserver(CommInterface comm) {
        this.comm = comm;
    }

    public int sendData(byte[] data) {
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(data));
        // Raw bytes go out unchanged, and the return value is whatever commWrite returns.
        return this.comm.commWrite(data, data.length);
    }

    public int sendData(ElecSignFrameData msg) {
        ElecSignProtocol elecSignProtocol = new ElecSignProtocol();
        // A null message returns -2 without writing anything.
        if (msg == null) {
            return -2;
        }
        byte[] tmp = elecSignProtocol.form(msg);
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(tmp));
        return this.comm.commWrite(tmp, tmp.length);
    }

    public abstract void notifyMessage(ElecSignFrameData frameData);
}
