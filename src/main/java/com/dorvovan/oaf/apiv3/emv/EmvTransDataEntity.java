package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;

public class EmvTransDataEntity {
    public boolean isQpbocForGlobal;
    public boolean isSupportMasterContactQPS;
    public boolean isSupportVisaContactQPS;
    private boolean channelType;
    private boolean supportEC;
    private boolean procType;
    private P2PEConfiguration securityConfiguration;
    private Object algType;
    private int traceNo;
    private int transAmt;
    private int cashbackAmt;
    private int transDate;
    private int transTime;
    private Object merName;
    private int merId;
    private int termId;
    private int b9C;
    private boolean forceOnline;
    private boolean defaultEC;
    private boolean supportCDCVM;
    private boolean supportQpassFreePwd;
    private QpassEnum[] qpassSupport;
    private int masterContactNoCvmLimit;
    private int visaContactNoCvmLimit;
    private boolean supportUnionPayConactlessQps;
    private int unionPayConactlessQpsLimit;
    public boolean getChannelType() { return channelType; }
    public boolean isSupportEC() { return supportEC; }
    public boolean getProcType() { return procType; }
    public P2PEConfiguration getSecurityConfiguration() { return securityConfiguration; }
    public Object getAlgType() { return algType; }
    public int getTraceNo() { return traceNo; }
    public int getTransAmt() { return transAmt; }
    public int getCashbackAmt() { return cashbackAmt; }
    public int getTransDate() { return transDate; }
    public int getTransTime() { return transTime; }
    public Object getMerName() { return merName; }
    public int getMerId() { return merId; }
    public int getTermId() { return termId; }
    public int getB9C() { return b9C; }
    public boolean isForceOnline() { return forceOnline; }
    public boolean isDefaultEC() { return defaultEC; }
    public boolean isSupportCDCVM() { return supportCDCVM; }
    public boolean isSupportQpassFreePwd() { return supportQpassFreePwd; }
    public QpassEnum[] getQpassSupport() { return qpassSupport; }
    public int getMasterContactNoCvmLimit() { return masterContactNoCvmLimit; }
    public int getVisaContactNoCvmLimit() { return visaContactNoCvmLimit; }
    public boolean isSupportUnionPayConactlessQps() { return supportUnionPayConactlessQps; }
    public int getUnionPayConactlessQpsLimit() { return unionPayConactlessQpsLimit; }
}
