/*
 * Lists the processing modes EMV, MSD, UNDEF and LEGACY.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvModeEnum {
    EMV, MSD, UNDEF, LEGACY
}
