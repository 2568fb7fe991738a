/*
 * Whether a calculation decrypts or encrypts.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum CalcModeEnum {
    DECRYPT, ENCRYPT
}
