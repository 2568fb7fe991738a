/*
 * Wraps one read-only int tranType, which is 0 on a new instance.
 */
package com.dorvovan.oaf.apiv3.emv;

public class RupayTransType {
    private int tranType;
    public int getTranType() { return tranType; }
}
