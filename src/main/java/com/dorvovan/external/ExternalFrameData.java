/*
 * Holds the fields of one keypad frame and computes a one-byte additive checksum over them. All
 * fields start at zero or null, so getSum works before any setter runs.
 */
package com.dorvovan.external;

/**
 * ExternalFrameData
 * 外部键盘通信帧结构
 */
class ExternalFrameData {

    private byte soh = 0x00;
    private byte frameId = 0x00;
    private byte cmd = 0x00;
    private byte extCmd = 0x00;
    private byte[] data = null;
    private byte etx = 0x00;
    private byte eot = 0x00;

    public byte getEtx() {
        return etx;
    }

    public void setEtx(byte etx) {
        this.etx = etx;
    }

    public byte getEot() {
        return eot;
    }

    public void setEot(byte eot) {
        this.eot = eot;
    }

    public byte getSoh() {
        return soh;
    }

    public void setSoh(byte soh) {
        this.soh = soh;
    }

    public byte getFrameId() {
        return frameId;
    }

    public void setFrameId(byte frameId) {
        this.frameId = frameId;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public byte getExtCmd() {
        return extCmd;
    }

    public void setExtCmd(byte extCmd) {
        this.extCmd = extCmd;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Bytes are summed modulo 256 as they are added. The data length is added as a high byte
     * (length / 256) and a low byte before the data bytes; e.g. 300 data bytes add 1 and 44 first.
     */
    public byte getSum() {
        byte sum = 0;
        sum = (byte) (sum + soh);
        sum = (byte) (sum + frameId);
        sum = (byte) (sum + cmd);

        if (cmd == (byte) 0xDD)  //扩展DD命令额外加上extCmd和1
            sum = (byte) (sum + extCmd + 1);


        if (data != null) {
            sum = (byte) (sum + (data.length / 256));
            sum = (byte) (sum + (data.length & 0xFF));
            for (byte b : data)
                sum = (byte) (sum + b);
        }

        if (frameId != 0x13)        //按键指令帧(0x13)的校验和不含ETX
            sum = (byte) (sum + etx);

        return sum;
    }
}
