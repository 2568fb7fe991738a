package com.dorvovan.oaf.apiv3.device.reader;

public class TypeAInfoEntity {
    public int uid;
    public int sak;
    public int atqa;
    public int ats;
}
