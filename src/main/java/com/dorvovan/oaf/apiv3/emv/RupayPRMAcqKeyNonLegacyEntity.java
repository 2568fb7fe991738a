/*
 * Holds an int keyIndex with pRMacqKey and pRMacqKCV byte arrays, read-only; all are 0 or null on
 * a new instance.
 */
package com.dorvovan.oaf.apiv3.emv;

public class RupayPRMAcqKeyNonLegacyEntity {
    private int keyIndex;
    private byte[] pRMacqKey;
    private byte[] pRMacqKCV;
    public int getKeyIndex() { return keyIndex; }
    public byte[] getPRMacqKey() { return pRMacqKey; }
    public byte[] getPRMacqKCV() { return pRMacqKCV; }
}
