package com.dorvovan.oaf.apiv3.emv;

public class EmvCardLoadLogEntity {
    public int p1;
    public int p2;
    public int before;
    public int after;
    public String transDate;
    public int transTime;
    public int cntCode;
    public byte[] merName;
    public int atc;
    public int getTransDate() { return transDate; }
    public int getTransTime() { return transTime; }
    public int getCntCode() { return cntCode; }
    public int getMerName() { return merName; }
    public int getP1() { return p1; }
    public int getP2() { return p2; }
    public int getBefore() { return before; }
    public int getAfter() { return after; }
}
