/*
 * Recognises frames that begin with three 0x04 bytes, followed by six header bytes whose last two
 * hold a big-endian length n. These are followed by n - 1 bytes and three trailer bytes, the first
 * of which must be 0x03. Such a frame spans n + 11 bytes.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MPosSubject extends BaseSubject {

    private MPosSubject() {
        super();
    }

    public MPosSubject(CommInterface comm) {
        super(comm);
    }

    @Override
    public boolean parseFrame(ByteBuffer buffer) {
        byte[] preCmd = new byte[12];
        byte[] endByte = new byte[3];
        int dataLen;
        boolean b;
        // 15 bytes is the smallest frame, the one with n = 4.
        if (buffer.limit() < 15) {
            return false;
        }
        buffer.get(preCmd, 0, 3);
        if (preCmd[0] != 0x04 || preCmd[1] != 0x04 || preCmd[2] != 0x04) {
            //丢弃数据, 到下一帧头
            buffer.compact();
            ((Buffer) buffer).flip();
            return false;
        }
        buffer.get(preCmd, 3, 6);
        // This header combination discards every byte held, not just this frame.
        if (preCmd[3] == 0x01 && preCmd[8] == 0x00) {
            byte[] b3 = new byte[buffer.limit() - 9];
            buffer.get(b3);
            //丢弃数据, 到下一帧头
            buffer.compact();
            ((Buffer) buffer).flip();
            return false;
        }
        //取长度
        dataLen = (preCmd[6] & 0xFF) << 8;
        dataLen = dataLen + (preCmd[7] & 0xFF);
        if (dataLen < 1) {
            LogUtils.error("invalid dataLen = {}", dataLen);
            //丢弃数据, 到下一帧头
            buffer.compact();
            ((Buffer) buffer).flip();
            return false;
        }
        // For example, n = 20 needs 31 bytes; with fewer, this returns false and the bytes are
        // kept for the next poll.
        if (buffer.limit() < dataLen - 4 + 15) {
            LogUtils.error("dataLen = {}; buffer.limit() = {}", dataLen, buffer.limit());
            return false;
        }
        byte[] bytes = new byte[dataLen - 1];
        buffer.get(bytes);
        buffer.get(endByte);
        b = (endByte[0] == 0x03);
        if (!b) {
            //丢弃数据, 到下一帧头
            buffer.compact();
            ((Buffer) buffer).flip();
        }
        return b;
    }
}
