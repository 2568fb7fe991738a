/*
 * Holds one signature-device frame and converts between its fields and bytes. toByteArray builds
 * STX, big-endian length, command, data, ETX and LRC, and the byte-array constructor parses them
 * back. getLrc recomputes the check byte from the current fields, so it serves both for sending
 * and for checking a parsed reply against its last byte.
 */
package com.dorvovan.external;

import java.util.Arrays;

/**
 * ElectronicSignFrameData
 * 电子签名命令数据包
 */

class ElectronicSignFrameData {
    private byte stx;
    private byte commandId;
    private byte[] data;
    private byte etx;

    /**
     * Fields stay at their defaults (zero bytes, null data) when the input is under 6 bytes, or
     * when the length field is below 2 or leaves no room for ETX. The LRC byte itself is not
     * stored.
     */
    public ElectronicSignFrameData(byte[] recvData) {
        int len;
        byte[] tmp;

        if (recvData.length < 6) {
            return;
        }

        stx = recvData[0];

        len = ((recvData[1] << 8) & 0xFF00) & 0xFFFF | (recvData[2] & 0xFF);

        if (len < 2 || len + 2 >= recvData.length) {
            return;
        }

        commandId = recvData[3];

        // Data spans index 4 up to the ETX, i.e. length minus 2 bytes, so length 2 yields an empty
        // array.
        tmp = Arrays.copyOfRange(recvData, 4, len + 2);
        data = tmp;

        etx = recvData[len + 2];
    }

    public ElectronicSignFrameData() {
    }

    public byte getEtx() {
        return etx;
    }

    public void setEtx(byte etx) {
        this.etx = etx;
    }

    public byte getStx() {
        return stx;
    }

    public void setStx(byte stx) {
        this.stx = stx;
    }

    public byte getCommandId() {
        return commandId;
    }

    public void setCommandId(byte commandId) {
        this.commandId = commandId;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * XOR of both length bytes, the command, the data and ETX, with STX left out; e.g. no data,
     * command 0xA0, ETX 0x03: 0x00 ^ 0x02 ^ 0xA0 ^ 0x03 = 0xA1.
     */
    public byte getLrc() {
        byte lrc = 0;
        short len;

        if (data != null) {
            len = (short)(data.length + 2);
        } else {
            len = 2;
        }

        lrc ^= (len >> 8) & 0xFF;
        lrc ^= len & 0xFF;
        lrc ^= commandId;

        if (data != null) {
            for (byte b : data) {
                lrc ^= b;
            }
        }

        lrc ^= etx;

        return lrc;
    }

    public byte[] toByteArray() {
        short len;
        int offset = 0;

        if (data != null) {
            len = (short)(data.length + 2);
        } else {
            len = 2;
        }

        // The length counts data plus ETX and LRC, and the 4 extra bytes are STX, the two length
        // bytes and the command.
        byte[] buff = new byte[len + 4];

        buff[offset++] = stx;
        buff[offset++] = (byte) ((len >> 8) & 0xFF);
        buff[offset++] = (byte) (len & 0xFF);
        buff[offset++] = commandId;

        if (data != null) {
            System.arraycopy(data, 0, buff, offset, data.length);
            offset += data.length;
        }

        buff[offset++] = etx;

        buff[offset] = getLrc();

        return buff;
    }
}
