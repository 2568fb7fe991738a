/*
 * Holds one boolean flag, read through a getter, which defaults to false.
 */
package com.dorvovan.oaf.apiv3.emv;

public class AmexTransDataEntity {
    private boolean expressPaySeePhoneTapCardAgain;
    public boolean isExpressPaySeePhoneTapCardAgain() { return expressPaySeePhoneTapCardAgain; }
}
