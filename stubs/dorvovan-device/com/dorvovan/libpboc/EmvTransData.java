// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc;

public class EmvTransData {
    public int procType;
    public byte channelType;
    public byte algType;
    public int traceNo;
    public int transAmt;
    public int cashbackAmt;
    public int transDate;
    public int transTime;
    public int merName;
    public int merId;
    public int termId;
    public int b9C;
    public byte isSupportEC;
    public byte isForceOnline;
    public byte isDefaultEC;
    public byte isSupportCDCVM;
    public byte isSupportQpassFreePwd;
    public int supportQpassTypes;
    public byte isQpbocForGlobal;
    public byte isSupportMasterContactQPS;
    public byte isSupportVisaContactQPS;
    public int masterContactNoCvmLimit;
    public int visaContactNoCvmLimit;
    public byte[] countryCode;
    public byte[] currencyCode;
    public byte isQpbocForceOnline;
    public byte isExpressPaySeePhoneTapCardAgain;
    public byte isContactlessSupportSelectApp;
    public byte isTransitFlag;
}
