/*
 * Carries one key record, identified by rid together with capkIdx, with its expiry date, hash and
 * algorithm indicators, modulus, exponent and checkSum. All values are Strings or ints, set and
 * returned as given. Nothing here parses the hex-like Strings or compares checkSum with the key
 * data.
 */
package com.dorvovan.oaf.apiv3.emv;

public class CapkEntity {
    private String rid;
    private int capkIdx;
    private String expireDate;
    private int hashInd;
    private int arithInd;
    private String modulus;
    private String exponent;
    /**
     * Stored as supplied; no method of this class computes or verifies it.
     */
    private String checkSum;
    public String getRid() { return rid; }
    public int getCapkIdx() { return capkIdx; }
    public String getExpireDate() { return expireDate; }
    public int getHashInd() { return hashInd; }
    public int getArithInd() { return arithInd; }
    public String getModulus() { return modulus; }
    public String getExponent() { return exponent; }
    public String getCheckSum() { return checkSum; }
    public void setRid(String a0) { this.rid = a0; }
    public void setCapkIdx(int a0) { this.capkIdx = a0; }
    public void setExpireDate(String a0) { this.expireDate = a0; }
    public void setHashInd(int a0) { this.hashInd = a0; }
    public void setArithInd(int a0) { this.arithInd = a0; }
    public void setModulus(String a0) { this.modulus = a0; }
    public void setExponent(String a0) { this.exponent = a0; }
    public void setCheckSum(String a0) { this.checkSum = a0; }
}
