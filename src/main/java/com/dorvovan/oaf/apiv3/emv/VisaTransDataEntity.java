package com.dorvovan.oaf.apiv3.emv;

public class VisaTransDataEntity {
    private boolean supportContactQPS;
    private int contactNoCvmLimit;
    public boolean isSupportContactQPS() { return supportContactQPS; }
    public int getContactNoCvmLimit() { return contactNoCvmLimit; }
}
