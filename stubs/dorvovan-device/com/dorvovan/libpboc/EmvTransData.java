// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc;

public class EmvTransData {
    public int procType;
    public byte channelType;
    public byte algType;
    public byte[] traceNo;
    public byte[] transAmt;
    public byte[] cashbackAmt;
    public byte[] transDate;
    public byte[] transTime;
    public byte[] merName;
    public byte[] merId;
    public byte[] termId;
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
    public byte[] masterContactNoCvmLimit;
    public byte[] visaContactNoCvmLimit;
    public byte[] countryCode;
    public byte[] currencyCode;
    public byte isQpbocForceOnline;
    public byte isExpressPaySeePhoneTapCardAgain;
    public byte isContactlessSupportSelectApp;
    public byte isTransitFlag;
}
