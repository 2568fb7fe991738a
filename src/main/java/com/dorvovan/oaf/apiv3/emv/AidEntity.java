/*
 * Holds the terminal parameters for one AID: its identifier, asi and version, the three TAC
 * strings, floor limit, threshold and target percentages, DDOL, online PIN capability, several
 * transaction limits, the transaction type and the entry mode it applies to. Every field has a
 * plain getter and setter with no checks, so any value, including a null String or Long, is stored
 * and returned as given. The class does not relate one value to another.
 */
package com.dorvovan.oaf.apiv3.emv;

public class AidEntity {
    private String aid;
    private int asi;
    private String appVerNum;
    private String tacDefault;
    private String tacOnline;
    private String tacDenial;
    private int floorLimit;
    private int threshold;
    /**
     * targetPercent and maxTargetPercent are independent ints; nothing here compares them or keeps
     * them within 0 to 100.
     */
    private int maxTargetPercent;
    private int targetPercent;
    private String dDOL;
    private int onlinePinCap;
    /**
     * The limits from here on are boxed Long, so unlike the int floorLimit they can be null.
     * Unboxing a null getter result into a long throws NullPointerException, so callers must check
     * for null first.
     */
    private Long transLimit;
    private Long contactlessCvmLimit;
    private Long contactlessTransLimit;
    private Long contactlessFloorLimit;
    private String transType;
    /**
     * Says whether this AID entry applies to contact, contactless or both, per AidEntryModeEnum.
     */
    private AidEntryModeEnum aidEntryModeEnum;
    public String getAid() { return aid; }
    public int getAsi() { return asi; }
    public String getAppVerNum() { return appVerNum; }
    public String getTacDefault() { return tacDefault; }
    public String getTacOnline() { return tacOnline; }
    public String getTacDenial() { return tacDenial; }
    public int getFloorLimit() { return floorLimit; }
    public int getThreshold() { return threshold; }
    public int getMaxTargetPercent() { return maxTargetPercent; }
    public int getTargetPercent() { return targetPercent; }
    public String getDDOL() { return dDOL; }
    public int getOnlinePinCap() { return onlinePinCap; }
    public Long getTransLimit() { return transLimit; }
    public Long getContactlessCvmLimit() { return contactlessCvmLimit; }
    public Long getContactlessTransLimit() { return contactlessTransLimit; }
    public Long getContactlessFloorLimit() { return contactlessFloorLimit; }
    public void setAid(String a0) { this.aid = a0; }
    public void setAsi(int a0) { this.asi = a0; }
    public void setAppVerNum(String a0) { this.appVerNum = a0; }
    public void setTacDefault(String a0) { this.tacDefault = a0; }
    public void setTacOnline(String a0) { this.tacOnline = a0; }
    public void setTacDenial(String a0) { this.tacDenial = a0; }
    public void setFloorLimit(int a0) { this.floorLimit = a0; }
    public void setThreshold(int a0) { this.threshold = a0; }
    public void setMaxTargetPercent(int a0) { this.maxTargetPercent = a0; }
    public void setTargetPercent(int a0) { this.targetPercent = a0; }
    public void setDDOL(String a0) { this.dDOL = a0; }
    public void setOnlinePinCap(int a0) { this.onlinePinCap = a0; }
    public void setTransLimit(Long a0) { this.transLimit = a0; }
    public void setContactlessCvmLimit(Long a0) { this.contactlessCvmLimit = a0; }
    public void setContactlessTransLimit(Long a0) { this.contactlessTransLimit = a0; }
    public void setContactlessFloorLimit(Long a0) { this.contactlessFloorLimit = a0; }
    public String getTransType() { return transType; }
    public AidEntryModeEnum getAidEntryModeEnum() { return aidEntryModeEnum; }
    public void setTransType(String a0) { this.transType = a0; }
    public void setAidEntryModeEnum(AidEntryModeEnum a0) { this.aidEntryModeEnum = a0; }
}
