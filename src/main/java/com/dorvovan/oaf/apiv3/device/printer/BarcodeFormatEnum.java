package com.dorvovan.oaf.apiv3.device.printer;

public enum BarcodeFormatEnum {
    ;
    private int value;
    public int getValue() { return value; }
}
