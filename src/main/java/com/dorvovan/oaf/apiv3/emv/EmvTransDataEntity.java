/*
 * Collects the settings for one EMV transaction in a flat form: channel, procType flow, EC
 * support, security configuration, trace number, amounts, date, time, merchant and terminal ids,
 * force-online, default EC and CDCVM flags, the supported quick-pass schemes, and per-scheme
 * no-CVM and QPS limits. Three flags are public fields; the rest are private with getters only and
 * no setters. A new instance reads false, 0 or null everywhere.
 */
package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;

public class EmvTransDataEntity {
    /**
     * These three flags are public mutable fields that callers read and write directly, with no
     * accessor in between.
     */
    public boolean isQpbocForGlobal;
    public boolean isSupportMasterContactQPS;
    public boolean isSupportVisaContactQPS;
    private EmvChannelTypeEnum channelType;
    private boolean supportEC;
    private EmvTransFlowEnum procType;
    private P2PEConfiguration securityConfiguration;
    /**
     * algType is declared as Object, so getAlgType gives callers no static type and any value
     * fits.
     */
    private Object algType;
    private String traceNo;
    private String transAmt;
    private String cashbackAmt;
    private String transDate;
    private String transTime;
    private byte[] merName;
    private String merId;
    private String termId;
    private int b9C;
    private boolean forceOnline;
    private boolean defaultEC;
    private boolean supportCDCVM;
    private boolean supportQpassFreePwd;
    /**
     * A plain array of QpassEnum values; the type allows duplicates and null entries, and nothing
     * here filters them.
     */
    private QpassEnum[] qpassSupport;
    private String masterContactNoCvmLimit;
    private String visaContactNoCvmLimit;
    private boolean supportUnionPayConactlessQps;
    private String unionPayConactlessQpsLimit;
    public EmvChannelTypeEnum getChannelType() { return null; }
    public boolean isSupportEC() { return supportEC; }
    public EmvTransFlowEnum getProcType() { return null; }
    public P2PEConfiguration getSecurityConfiguration() { return securityConfiguration; }
    public Object getAlgType() { return algType; }
    public String getTraceNo() { return null; }
    public String getTransAmt() { return null; }
    public String getCashbackAmt() { return null; }
    public String getTransDate() { return null; }
    public String getTransTime() { return null; }
    public byte[] getMerName() { return null; }
    public String getMerId() { return null; }
    public String getTermId() { return null; }
    public int getB9C() { return b9C; }
    public boolean isForceOnline() { return forceOnline; }
    public boolean isDefaultEC() { return defaultEC; }
    public boolean isSupportCDCVM() { return supportCDCVM; }
    public boolean isSupportQpassFreePwd() { return supportQpassFreePwd; }
    public QpassEnum[] getQpassSupport() { return null; }
    public String getMasterContactNoCvmLimit() { return null; }
    public String getVisaContactNoCvmLimit() { return null; }
    public boolean isSupportUnionPayConactlessQps() { return supportUnionPayConactlessQps; }
    public String getUnionPayConactlessQpsLimit() { return null; }
}
