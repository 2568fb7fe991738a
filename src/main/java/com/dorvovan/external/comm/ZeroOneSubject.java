/*
 * Scans the held bytes with a state machine for frames that start with 0x01 and a control code of
 * 0x12, 0x13 or 0x15. After any repeated 0x01 bytes, a 0x13 frame is four bytes long. 0x12 and
 * 0x15 frames carry a one- or two-byte length L and end with 0x03 plus one more byte. Bytes that
 * cannot start a frame are compacted away as they are met, and running out mid-frame returns false
 * with the rest kept for the next poll.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public class ZeroOneSubject extends BaseSubject {
    private ZeroOneSubject() {
        super();
    }

    public ZeroOneSubject(CommInterface comm) {
        super(comm);
    }

    @Override
    protected boolean parseFrame(ByteBuffer buffer) {
        byte data, controlCode = 0;
        byte[] byteData = null;
        int state = 0;
        int datalen = 0;
        // Scanning restarts at 0 on every poll, as BaseSubject hands over the bytes it holds.
        if (buffer.limit() > 0) {
            ((Buffer) buffer).position(0);
        }
        while (buffer.hasRemaining()) {
            // Every state consumes one byte before its case runs, so states 2, 4 and 6 each
            // swallow a byte even when they do not look at it.
            data = buffer.get();
            switch (state) {
                case 0:
                    if (data == 0x01) {
                        state++;
                    } else {
                        // Compact drops the byte just read and flip resets position to 0, so
                        // scanning resumes at the new front.
                        LogUtils.debug(String.format(Locale.US, "丢弃数据 data = 0x%02x, step = %d", data, state));
                        //丢弃数据, 到下一帧头
                        buffer.compact();
                        ((Buffer) buffer).flip();
                    }
                    break;
                case 1:
                    if (data == 0x01) {
                        //重复的帧头, 跳过
                    } else if (data == 0x12 || data == 0x13 || data == 0x15) {
                        controlCode = data;
                        state++;
                    } else {
                        LogUtils.debug(String.format(Locale.US, "丢弃数据 data = 0x%02x, step = %d", data, state));
                        //丢弃数据, 到下一帧头
                        buffer.compact();
                        ((Buffer) buffer).flip();
                    }
                    break;
                case 2:
                    if (controlCode == 0x13) {
                        // A 0x13 frame has no length: one more byte takes it to state 6, which
                        // returns true after yet another byte.
                        state = 6;
                    } else {
                        datalen = 0;
                        state++;
                    }
                    break;
                case 3:
                    if (controlCode == 0x15) {
                        if (buffer.limit() == buffer.position()) {
                            LogUtils.debug("Len byte not receive over {}, {}", buffer.limit(), buffer.position());
                            return false;
                        }
                        // The high byte is read first; for example, 01 15 xx 01 00 gives L = 256.
                        datalen = data & 0x00FF;
                        datalen = datalen << 8;
                        datalen = datalen + (buffer.get() & 0x00FF);
                    } else {
                        // For 0x12 the length is a single byte, so valid values run from 1 to 255.
                        datalen = data & 0x00FF;
                    }
                    LogUtils.debug("rxLen = {}", datalen);
                    if (datalen < 1) {
                        LogUtils.debug("Invalid len {}", datalen);
                        //丢弃数据, 到下一帧头
                        buffer.compact();
                        ((Buffer) buffer).flip();
                        state = 0;
                        break;
                    }
                    byteData = new byte[datalen];
                    state++;
                    break;
                case 4:
                    LogUtils.debug("position {}, {}", buffer.limit(), buffer.position());
                    // The loop already consumed the first payload byte, so only L - 1 more are
                    // needed. byteData[0] stays zero and the bulk read fills indices 1 onward.
                    if (buffer.limit() < buffer.position() + datalen - 1) {
                        LogUtils.debug("Not receive over {}, {}", buffer.limit(), datalen);
                        return false;
                    }
                    buffer.get(byteData, 1, datalen - 1);
                    state++;
                    break;
                case 5:
                    if (data == 0x03) {
                        state++;
                    } else {
                        //丢弃数据, 到下一帧头
                        buffer.compact();
                        ((Buffer) buffer).flip();
                        return false;
                    }
                    break;
                case 6:
                    LogUtils.debug("position = {}, limit = {}", buffer.position(), buffer.limit());
                    // Position now sits just past the frame, which BaseSubject then cuts off and
                    // delivers. For example, it is 8 for 01 12 xx 02 p p 03 yy, that is L + 6.
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
