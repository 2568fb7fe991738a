/*
 * Holds two int settings, cardUnlockFlag and forCertification, with getters only; both read 0 by
 * default.
 */
package com.dorvovan.oaf.apiv3.emv;

public class RupayParameterEntity {
    private int cardUnlockFlag;
    private int forCertification;
    public int getCardUnlockFlag() { return cardUnlockFlag; }
    public int getForCertification() { return forCertification; }
}
