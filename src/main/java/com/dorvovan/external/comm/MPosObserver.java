/*
 * Matches replies to the last frame sent and passes them to the subclass, acknowledging data
 * frames. sendData(MPosFrameData) records the request, and notify parses each incoming frame,
 * dropping it unless its orderNo equals the request's. Frames with packageMode 1 go straight to
 * notifyMessage. Other frames must also match the request's cmdClass and cmd, and packageMode 0
 * replies are answered with an ack before notifyMessage runs.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.protocol.MPosFrameData;
import com.dorvovan.external.protocol.MPosProtocol;

public abstract class MPosObserver implements Observer {
    private MPosFrameData sendFrame;
    private CommInterface comm;

    @Override
    public void notify(byte[] data) {
        MPosProtocol mPosProtocol = new MPosProtocol();
        MPosFrameData mPosFrameData = mPosProtocol.parse(data);
        // Before any frame is sent, or after a null send, every reply is dropped.
        if (mPosFrameData == null || sendFrame == null) {
            return;
        }
        if (sendFrame.orderNo != mPosFrameData.orderNo) {
            LogUtils.error(String.format("会话序列号 send %02X ; receive: %02X", sendFrame.orderNo, mPosFrameData.orderNo));
            return;
        }
        if (mPosFrameData.packageMode == 1) {
            byte[] bs = {mPosFrameData.cmdClass, mPosFrameData.cmd};
            LogUtils.debug("received ack = {}", new String(bs));
            notifyMessage(mPosFrameData);
            return;
        }
        if (sendFrame.cmdClass == mPosFrameData.cmdClass && sendFrame.cmd == mPosFrameData.cmd) {
            if (mPosFrameData.packageMode == 0) {
                // The ack is written through the private byte overload, which leaves sendFrame
                // pointing at the original request.
                sendData(formAck(mPosFrameData));
                LogUtils.debug("send ack");
            }
            notifyMessage(mPosFrameData);
        } else {
            LogUtils.debug(String.format("cmd 不相同 send: %02X%02X ; receive: %02X%02X", sendFrame.cmdClass, sendFrame.cmd, mPosFrameData.cmdClass, mPosFrameData.cmd));
        }
    }

    protected MPosObserver(CommInterface comm) {
        this.comm = comm;
    }

    private int sendData(byte[] data) {
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(data));
        return this.comm.commWrite(data, data.length);
    }

    public int sendData(MPosFrameData msg) {
        // The message is stored before the null check, so a null message also clears the pending
        // request and returns -2.
        this.sendFrame = msg;
        MPosProtocol mPosProtocol = new MPosProtocol();
        if (msg == null) {
            return -2;
        }
        byte[] tmp = mPosProtocol.form(msg);
        LogUtils.error(String.format("send 会话序列号 = %02X", sendFrame.orderNo));
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(tmp));
        return this.comm.commWrite(tmp, tmp.length);
    }

    private byte[] formAck(MPosFrameData frameData) {
        MPosProtocol mPosProtocol = new MPosProtocol();
        MPosFrameData ackFrameData = new MPosFrameData();
        ackFrameData.packageMode = 1;
        ackFrameData.cmdClass = 0x30;
        ackFrameData.cmd = 0x30;
        ackFrameData.orderNo = frameData.orderNo;
        return mPosProtocol.form(ackFrameData);
    }

    public abstract void notifyMessage(MPosFrameData frameData);
}
