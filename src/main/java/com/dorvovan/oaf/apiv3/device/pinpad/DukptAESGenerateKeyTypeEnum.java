/*
 * Enum whose constants each carry an int given to the constructor and read back by getValue.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum DukptAESGenerateKeyTypeEnum {
    ;
    private final int value;

    DukptAESGenerateKeyTypeEnum(int value) { this.value = value; }

    public int getValue() { return value; }
}
