package com.dorvovan.oaf.apiv3.card.cpu;

public class APDUEntity {
    private int cla;
    private int ins;
    private int lc;
    private int le;
    private int p1;
    private int p2;
    private byte[] dataIn;
    private byte swa;
    private byte swb;
    private byte[] dataOut;
    private int dataOutLen;
    public int getCla() { return cla; }
    public int getIns() { return ins; }
    public int getLc() { return lc; }
    public int getLe() { return le; }
    public int getP1() { return p1; }
    public int getP2() { return p2; }
    public byte[] getDataIn() { return dataIn; }
    public void setSwa(byte a0) { this.swa = a0; }
    public void setSwb(byte a0) { this.swb = a0; }
    public void setDataOut(byte[] a0) { this.dataOut = a0; }
    public void setDataOutLen(int a0) { this.dataOutLen = a0; }
}
