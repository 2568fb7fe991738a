/*
 * MAC algorithm choice between CBC and X919.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum MacAlgorithmModeEnum {
    CBC, X919
}
