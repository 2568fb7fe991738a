/*
 * Each constant carries an int from the constructor, read back by getValue.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public enum BarcodeFormatEnum {
    ;
    private final int value;

    BarcodeFormatEnum(int value) { this.value = value; }

    public int getValue() { return value; }
}
