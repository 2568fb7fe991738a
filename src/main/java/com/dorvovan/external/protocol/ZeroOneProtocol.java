/*
 * Encodes and decodes frames that start with 0x01 header bytes, followed by a frame id, a command
 * byte, an optional length and data, an 0x03 end byte and an 8-bit additive checksum. parse walks
 * the input with a small state machine and fills a FrameData. form writes the same layout and
 * appends the sum from getSum. parse never checks the checksum. form repeats the header four
 * times, while getSum counts it once.
 */
package com.dorvovan.external.protocol;

import java.util.Arrays;

public class ZeroOneProtocol {
    public FrameData parse(byte[] frameData) {
        // The states are 0 header, 1 frame id, 2 cmd1, 3 length, 4 data and 5 end. State 6 has no
        // case, so every byte after it is ignored.
        int state = 0;
        int length = 0;
        FrameData ret = new FrameData();

        for (int i = 0; i < frameData.length; i++) {
            switch (state) {
                case 0://header
                    if (frameData[i] == 0x01) {
                        ret.setHeader(frameData[i]);
                        state++;
                    }
                    break;
                case 1://frame id
                    // Only 0x12, 0x13 and 0x15 are accepted. Other bytes, including the extra 0x01
                    // header bytes that form writes, are skipped while staying in this state.
                    if (frameData[i] == 0x01
                            || (frameData[i] != 0x12 && frameData[i] != 0x13 && frameData[i] != 0x15)) {
                        break;
                    }

                    ret.setFrameId(frameData[i]);
                    state++;
                    break;
                case 2://cmd1
                    ret.setCmd1(frameData[i]);
                    // 0x13 frames have no length, data or end byte, so parsing stops after cmd1.
                    if (ret.getFrameId() == 0x13) {
                        state = 6;
                    } else {
                        length = 0;
                        state++;
                    }
                    break;
                case 3://data length
                    // 0x15 frames use a two-byte big-endian length, so 0x01 0x02 gives 258.
                    if (ret.getFrameId() == 0x15) {
                        if (i + 1 >= frameData.length) {
                            return ret;
                        }
                        length = ((frameData[i] & 0xFF) << 8) + (frameData[++i] & 0xFF);
                    } else {
                        length = frameData[i] & 0xFF;
                    }

                    // For cmd1 0xDD the next byte is cmd2 and counts inside the length, so a
                    // length of 5 leaves 4 data bytes.
                    if (ret.getCmd1() == (byte) 0xDD) {
                        if (i + 1 >= frameData.length) {
                            return ret;
                        }
                        ret.setCmd2(frameData[++i]);
                        length--;
                    }

                    // For 0xDB, cmd2 is only peeked, so the same byte is also the first data byte.
                    if (ret.getCmd1() == (byte) 0xDB && i + 1 < frameData.length) {
                        ret.setCmd2(frameData[i + 1]);
                    }
                    state++;
                    break;
                case 4:
                    if (length > 0) {
                        // The end index is clamped to two bytes before the array end, which keeps
                        // the end byte and checksum out of data, and never drops below i, so short
                        // input gives an empty or partial copy.
                        ret.setData(Arrays.copyOfRange(frameData, i,
                                Math.max(i, Math.min(i + length, frameData.length - 2))));
                        // Together with the loop's i++, this puts i on the byte right after the
                        // data.
                        i += length - 1;
                    }
                    state++;
                    break;
                case 5:
                    if (frameData[i] == 0x03) {
                        ret.setEnd(frameData[i]);
                        state++;
                    } else {
                        // A wrong end byte restarts the header search, and fields already set on
                        // ret are kept.
                        state = 0;
                    }
                    break;
            }

        }
        return ret;
    }

    public byte[] form(FrameData ret) {
        if (ret == null) {
            return null;
        }

        byte[] retArray;
        int pos = 0;
        int length = 0;
        // The buffer is rounded up to a multiple of 256 and trimmed at the end, so 300 data bytes
        // need (310 + 255) / 256 * 256 = 512.
        if (ret.getData() != null) {
            length = ret.getData().length;
            // room for header, frame id, cmd, length, end and checksum besides the data
            retArray = new byte[(length + 10 + 255) / 256 * 256];
        } else {
            retArray = new byte[128];
        }

        // parse skips the three extra header bytes while it looks for a frame id.
        Arrays.fill(retArray, 0, 4, ret.getHeader());
        pos += 4;
        retArray[pos++] = ret.getFrameId();
        retArray[pos++] = ret.getCmd1();
        // 0x12 and 0x15 frames carry their length even with no data, as parse reads it.
        if (length > 0 || ret.getFrameId() == 0x12 || ret.getFrameId() == 0x15) {
            if (ret.getFrameId() == 0x15) {
                retArray[pos++] = (byte) ((length >> 8) & 0xFF);
                retArray[pos++] = (byte) (length & 0xFF);
            } else {
                retArray[pos++] = (byte) length;
            }
            if (length > 0) {
                System.arraycopy(ret.getData(), 0, retArray, pos, ret.getData().length);
                pos += ret.getData().length;
            }
        }

        // Only 0x10, 0x12 and 0x15 frames get the end byte.
        if (ret.getFrameId() == 0x10 || ret.getFrameId() == 0x15 || ret.getFrameId() == 0x12) {
            retArray[pos++] = ret.getEnd();
        }
        retArray[pos++] = getSum(ret);

        return Arrays.copyOf(retArray, pos);
    }

    /**
     * Sums into a byte, so the total wraps modulo 256. The length bytes are added only when data
     * is non-null, and the end byte is added for every id but 0x13. No separate cmd2 is written or
     * summed.
     */
    private byte getSum(FrameData data) {
        byte ret = 0;
        ret += data.getHeader();
        ret += data.getFrameId();
        ret += data.getCmd1();
        if (data.getData() != null) {
            if (data.getFrameId() == 0x15) {
                ret += (data.getData().length >> 8) & 0xFF;
            }
            ret += data.getData().length & 0xFF;

            for (byte temp : data.getData()) {
                ret += temp;
            }
        }

        if (data.getFrameId() != 0x13) {
            ret += data.getEnd();
        }
        return ret;
    }
}
