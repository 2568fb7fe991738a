/*
 * Work key kinds: PINKEY, MACKEY, TDKEY and ENCRYPTIONKEY.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum WorkKeyTypeEnum {
    PINKEY, MACKEY, TDKEY, ENCRYPTIONKEY
}
