/*
 * Gathers the settings for one EMV transaction: entry mode and process flow, trace number,
 * amounts, date and time, merchant name and ids, transaction type, force-online and transit flags,
 * country and currency codes, a P2PEConfiguration, and four per-scheme data entities. The class
 * has read accessors only, with no setters or constructor, so a new instance reads false, 0 or
 * null throughout. Each per-scheme entity is a separate object that may be absent.
 */
package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;

public class EmvTransConfigurationEntity {
    private boolean contactlessTransitFlag;
    private P2PEConfiguration securityConfiguration;
    private EmvEntryModeEnum emvEntryModeEnum;
    private EmvProcessFlowEnum emvProcessFlowEnum;
    /**
     * Amounts, date and time are kept as Strings; nothing in this class parses them or checks
     * their format.
     */
    private String traceNo;
    private String transAmount;
    private String cashbackAmount;
    private String transDate;
    private String transTime;
    private byte[] merName;
    private String merId;
    private String termId;
    /**
     * The transaction type is a plain int code, not an enum, so any int value is accepted.
     */
    private int emvTransType;
    private boolean contactForceOnline;
    private String countryCode;
    private String currencyCode;
    /**
     * Each scheme entity may be null, so callers need a null check before using its accessors.
     */
    private UnionPayTransDataEntity unionPayTransDataEntity;
    private MasterCardTransDataEntity masterCardTransDataEntity;
    private VisaTransDataEntity visaTransDataEntity;
    private AmexTransDataEntity amexTransDataEntity;
    private boolean contactlessSupportSelectApp;
    public boolean isContactlessTransitFlag() { return contactlessTransitFlag; }
    public P2PEConfiguration getSecurityConfiguration() { return securityConfiguration; }
    public EmvEntryModeEnum getEmvEntryModeEnum() { return null; }
    public EmvProcessFlowEnum getEmvProcessFlowEnum() { return null; }
    public String getTraceNo() { return null; }
    public String getTransAmount() { return null; }
    public String getCashbackAmount() { return null; }
    public String getTransDate() { return null; }
    public String getTransTime() { return null; }
    public byte[] getMerName() { return null; }
    public String getMerId() { return null; }
    public String getTermId() { return null; }
    public int getEmvTransType() { return emvTransType; }
    public boolean isContactForceOnline() { return contactForceOnline; }
    public String getCountryCode() { return null; }
    public String getCurrencyCode() { return null; }
    public UnionPayTransDataEntity getUnionPayTransDataEntity() { return unionPayTransDataEntity; }
    public MasterCardTransDataEntity getMasterCardTransDataEntity() { return masterCardTransDataEntity; }
    public VisaTransDataEntity getVisaTransDataEntity() { return visaTransDataEntity; }
    public AmexTransDataEntity getAmexTransDataEntity() { return amexTransDataEntity; }
    public boolean isContactlessSupportSelectApp() { return contactlessSupportSelectApp; }
}
