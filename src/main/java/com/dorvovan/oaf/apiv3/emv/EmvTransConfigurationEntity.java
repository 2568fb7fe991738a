package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;

public class EmvTransConfigurationEntity {
    private boolean contactlessTransitFlag;
    private P2PEConfiguration securityConfiguration;
    private boolean emvEntryModeEnum;
    private Object emvProcessFlowEnum;
    private int traceNo;
    private int transAmount;
    private int cashbackAmount;
    private int transDate;
    private int transTime;
    private Object merName;
    private int merId;
    private int termId;
    private int emvTransType;
    private boolean contactForceOnline;
    private int countryCode;
    private int currencyCode;
    private UnionPayTransDataEntity unionPayTransDataEntity;
    private MasterCardTransDataEntity masterCardTransDataEntity;
    private VisaTransDataEntity visaTransDataEntity;
    private AmexTransDataEntity amexTransDataEntity;
    private boolean contactlessSupportSelectApp;
    public boolean isContactlessTransitFlag() { return contactlessTransitFlag; }
    public P2PEConfiguration getSecurityConfiguration() { return securityConfiguration; }
    public boolean getEmvEntryModeEnum() { return emvEntryModeEnum; }
    public Object getEmvProcessFlowEnum() { return emvProcessFlowEnum; }
    public int getTraceNo() { return traceNo; }
    public int getTransAmount() { return transAmount; }
    public int getCashbackAmount() { return cashbackAmount; }
    public int getTransDate() { return transDate; }
    public int getTransTime() { return transTime; }
    public Object getMerName() { return merName; }
    public int getMerId() { return merId; }
    public int getTermId() { return termId; }
    public int getEmvTransType() { return emvTransType; }
    public boolean isContactForceOnline() { return contactForceOnline; }
    public int getCountryCode() { return countryCode; }
    public int getCurrencyCode() { return currencyCode; }
    public UnionPayTransDataEntity getUnionPayTransDataEntity() { return unionPayTransDataEntity; }
    public MasterCardTransDataEntity getMasterCardTransDataEntity() { return masterCardTransDataEntity; }
    public VisaTransDataEntity getVisaTransDataEntity() { return visaTransDataEntity; }
    public AmexTransDataEntity getAmexTransDataEntity() { return amexTransDataEntity; }
    public boolean isContactlessSupportSelectApp() { return contactlessSupportSelectApp; }
}
