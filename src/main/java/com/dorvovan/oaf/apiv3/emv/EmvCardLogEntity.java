/*
 * Public-field record of one card log entry: date, time, amounts, codes, merchant name bytes,
 * serveType and atc.
 */
package com.dorvovan.oaf.apiv3.emv;

public class EmvCardLogEntity {
    public String transDate;
    public String transTime;
    public String amt;
    public String otherAmt;
    public String cntCode;
    public String curCode;
    public byte[] merName;
    public String serveType;
    public String atc;
}
