/*
 * Holds one load log record: p1 and p2, before and after values, date, time, cntCode, merchant
 * name bytes and atc. All fields are public and can be written directly; getters exist for all of
 * them except atc.
 */
package com.dorvovan.oaf.apiv3.emv;

public class EmvCardLoadLogEntity {
    public String p1;
    public String p2;
    public String before;
    public String after;
    public String transDate;
    public String transTime;
    public String cntCode;
    public byte[] merName;
    public String atc;
    public String getTransDate() { return transDate; }
    public String getTransTime() { return transTime; }
    public String getCntCode() { return cntCode; }
    public byte[] getMerName() { return merName; }
    public String getP1() { return p1; }
    public String getP2() { return p2; }
    public String getBefore() { return before; }
    public String getAfter() { return after; }
}
