/*
 * Carries baud rate, parity, data bits and stop bits as read-only ints; with no setters or
 * constructor, each reads 0 on a new instance.
 */
package com.dorvovan.oaf.apiv3.device.serialport;

public class SerialCfgEntity {
    private int baudRate;
    private int parity;
    private int dataBits;
    private int stopBits;
    public int getBaudRate() { return baudRate; }
    public int getParity() { return parity; }
    public int getDataBits() { return dataBits; }
    public int getStopBits() { return stopBits; }
}
