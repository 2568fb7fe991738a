package com.dorvovan.oaf.apiv3.emv;

public class EmvCardLogEntity {
    public String transDate;
    public int transTime;
    public int amt;
    public int otherAmt;
    public int cntCode;
    public int curCode;
    public byte[] merName;
    public int serveType;
    public int atc;
}
