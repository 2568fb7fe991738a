/*
 * Names the FULL, SIMPLE and QPASS flows used as procType in EmvTransDataEntity.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvTransFlowEnum {
    FULL, SIMPLE, QPASS
}
