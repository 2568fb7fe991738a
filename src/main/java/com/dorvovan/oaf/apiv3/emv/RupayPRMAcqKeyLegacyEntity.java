/*
 * Holds PRMacqKey with its permanent and temporary KCV byte arrays; there are no setters, and the
 * getters return the stored arrays themselves.
 */
package com.dorvovan.oaf.apiv3.emv;

public class RupayPRMAcqKeyLegacyEntity {
    private byte[] PRMacqKey;
    private byte[] PRMacqKCVPermanent;
    private byte[] PRMacqKCVTemporary;

    public byte[] getPRMacqKey() { return PRMacqKey; }
    public byte[] getPRMacqKCVPermanent() { return PRMacqKCVPermanent; }
    public byte[] getPRMacqKCVTemporary() { return PRMacqKCVTemporary; }
}
