package com.dorvovan.oaf.apiv3.device.pinpad;

public enum DukptAESGenerateKeyTypeEnum {
    ;
    private int value;
    public int getValue() { return value; }
}
