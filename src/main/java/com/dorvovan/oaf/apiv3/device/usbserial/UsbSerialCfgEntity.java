/*
 * Holds the USB vendor and product ids and the serial line settings that UsbSerialImpl.open reads
 * through the getters. The no-argument constructor supplies defaults, and the six-argument
 * constructor sets every field directly.
 */
package com.dorvovan.oaf.apiv3.device.usbserial;

public class UsbSerialCfgEntity {
    private int vid;
    private int pid;
    private int baudRate;
    private int dataBits;
    private int parity;
    private int stopBits;

    /**
     * Defaults are 115200 baud, 8 data bits, parity 0 and 1 stop bit, plus a fixed non-zero
     * vid/pid pair. Because the pair is non-zero, these defaults never trigger open's "vid and pid
     * both 0" mode, which takes the first port found.
     */
    public UsbSerialCfgEntity() {
        vid = 0x67B;
        pid = 0x23A3;
        baudRate = 115200;
        dataBits = 8;
        parity = 0;
        stopBits = 1;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getDataBits() {
        return dataBits;
    }

    public int getParity() {
        return parity;
    }

    public int getPid() {
        return pid;
    }

    public int getStopBits() {
        return stopBits;
    }

    public int getVid() {
        return vid;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public void setParity(int parity) {
        this.parity = parity;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }


    /**
     * Values are stored as given, with no range checks. This constructor takes parity before
     * stopBits, while UsbSerialImpl's six-int open takes stopBits before parity.
     */
    public UsbSerialCfgEntity(int vid, int pid, int baudRate, int dataBits, int parity, int stopBits) {
        this.vid = vid;
        this.pid = pid;
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.parity = parity;
        this.stopBits = stopBits;
    }
}
