/*
 * Recognises frames that begin with 0x02 and carry a two-byte big-endian length n. Each frame ends
 * with a 0x03 byte followed by one more byte, so a frame with length n occupies n + 4 bytes.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ElecSignSubject extends BaseSubject {

    private ElecSignSubject() {
        super();
    }

    public ElecSignSubject(CommInterface comm) {
        super(comm);
    }

    @Override
    protected boolean parseFrame(ByteBuffer buffer) {
        int dataLen;
        byte[] contentLen = new byte[3];
        byte[] endByte = new byte[2];
        if (buffer.limit() < contentLen.length) {
            return false;
        }
        buffer.get(contentLen);
        // A bad start byte discards all three bytes just read, not only the first.
        if (contentLen[0] != 0x02) {
            buffer.compact();
            ((Buffer) buffer).flip();
            return false;
        }
        // For example, bytes 02 01 04 give 0x0104 = 260, so the frame needs 264 bytes held.
        dataLen = (contentLen[1] << 8) & 0xff00 & 0xffff | contentLen[2] & 0xff;
        if (dataLen < 1) {
            LogUtils.error("invalid dataLen = {}", dataLen);
            buffer.compact();
            ((Buffer) buffer).flip();
            return false;
        }
        if (buffer.limit() < dataLen + contentLen.length + 1 || dataLen > buffer.capacity()) {
            LogUtils.error("buffer.limit() = {}, dataLen = {}", buffer.limit(), dataLen);
            // Incomplete frames return false without compacting, so BaseSubject keeps the bytes
            // for the next poll.
            return false;
        }
        byte[] data = new byte[dataLen - 1];
        buffer.get(data);
        buffer.get(endByte);
        if (endByte[0] != 0x03) {
            buffer.compact();
            ((Buffer) buffer).flip();
            return false;
        }
        return true;
    }
}
