/*
 * Public-field holder for the tvr and tsi byte arrays.
 */
package com.dorvovan.oaf.apiv3.emv;

public class PayWaveResultEntity {
    public byte[] tvr;
    public byte[] tsi;
}
