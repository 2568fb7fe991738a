/*
 * Carries one APDU for CPUCardHandler.exchangeAPDUCmd(APDUEntity). cla, ins, p1, p2, lc, le and
 * dataIn describe the command, while swa, swb, dataOut and dataOutLen are written back. Only those
 * reply fields have setters.
 */
package com.dorvovan.oaf.apiv3.card.cpu;

public class APDUEntity {
    private byte cla;
    private byte ins;
    private int lc;
    private int le;
    private byte p1;
    private byte p2;
    private byte[] dataIn;
    private byte swa;
    private byte swb;
    private byte[] dataOut;
    private int dataOutLen;
    public byte getCla() { return 0; }
    public byte getIns() { return 0; }
    public int getLc() { return lc; }
    public int getLe() { return le; }
    public byte getP1() { return 0; }
    public byte getP2() { return 0; }
    public byte[] getDataIn() { return dataIn; }
    public void setSwa(byte a0) { this.swa = a0; }
    public void setSwb(byte a0) { this.swb = a0; }
    public void setDataOut(byte[] a0) { this.dataOut = a0; }
    public void setDataOutLen(int a0) { this.dataOutLen = a0; }
}
