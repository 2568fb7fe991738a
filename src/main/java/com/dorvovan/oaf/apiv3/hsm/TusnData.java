package com.dorvovan.oaf.apiv3.hsm;

public class TusnData {
    public int terminalType;
    public int tusn;
    public byte[] mac;
}
