/*
 * Choice between the SM4 and DES algorithms.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum AlgorithmModeEnum {
    SM4, DES
}
