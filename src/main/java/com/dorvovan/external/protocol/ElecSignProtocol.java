/*
 * Converts between byte arrays and ElecSignFrameData frames laid out as STX, a two-byte big-endian
 * length, a command id, data, ETX and an LRC byte. Both parse and form call getLrc, so a frame
 * built by form carries the check byte that parse recomputes.
 */
package com.dorvovan.external.protocol;

import com.dorvovan.common.LogUtils;

import java.util.Arrays;

public class ElecSignProtocol {
    public ElecSignFrameData parse(byte[] frameData) {
        ElecSignFrameData frame = new ElecSignFrameData();

        // Six bytes is the smallest frame: STX, two length bytes, command id, ETX and LRC with no
        // data.
        if (frameData.length < 6) {
            return null;
        }

        int pos = 0;
        frame.stx = frameData[pos++];
        // The length counts the command id, the data and ETX, so 3 data bytes give a length of 5
        // and 9 bytes in all. A high byte of 0x80 or more makes this short negative, and the check
        // below rejects the frame.
        frame.length = (short) (((frameData[pos++] << 8) & 0xFF00 & 0xFFFF) | (frameData[pos++] & 0xFF));
        // Bytes beyond 4 + length are ignored.
        if (frame.length < 2 || frameData.length < 4 + frame.length) {
            return null;
        }
        frame.commandId = frameData[pos++];
        frame.data = Arrays.copyOfRange(frameData, pos, pos + frame.length - 2);
        pos += frame.length - 2;
        frame.etx = frameData[pos++];
        frame.lrc = frameData[pos++];

        byte lrc = getLrc(frame);
        // A mismatch is only logged; the frame is still returned.
        if (lrc != frame.lrc) {
            LogUtils.error(String.format("LRC = %02x; Calc LRC = %02x", frame.lrc, lrc));
        }
        return frame;
    }

    public byte[] form(ElecSignFrameData frame) {
        short length;
        if (frame.data != null) {
            length = (short) (2 + frame.data.length);
        } else {
            length = 2;
        }

        int pos = 0;
        byte[] ret = new byte[4 + length];

        ret[pos++] = frame.stx;
        ret[pos++] = (byte) ((length >> 8) & 0xFF);
        ret[pos++] = (byte) (length & 0xFF);
        ret[pos++] = frame.commandId;
        if (null != frame.data) {
            System.arraycopy(frame.data, 0, ret, pos, frame.data.length);
            pos += frame.data.length;
        }
        ret[pos++] = frame.etx;
        ret[pos] = getLrc(frame);

        return ret;
    }

    /**
     * XORs both length bytes, the command id, every data byte and ETX, leaving STX out. The length
     * is rebuilt from data rather than read from frame.length.
     */
    public byte getLrc(ElecSignFrameData frame) {
        byte ret = 0;
        short length;
        if (frame.data != null) {
            length = (short) (2 + frame.data.length);
        } else {
            length = 2;
        }

        ret ^= (length >> 8) & 0xFF;
        ret ^= length & 0xFF;
        ret ^= frame.commandId;
        if (null != frame.data) {
            for (byte data : frame.data) {
                ret ^= data;
            }
        }
        ret ^= frame.etx;
        return ret;
    }
}
