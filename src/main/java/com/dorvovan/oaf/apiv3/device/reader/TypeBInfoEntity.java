package com.dorvovan.oaf.apiv3.device.reader;

public class TypeBInfoEntity {
    public int atqb;
    public int attrResp;
}
