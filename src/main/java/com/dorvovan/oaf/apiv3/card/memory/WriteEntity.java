package com.dorvovan.oaf.apiv3.card.memory;

public class WriteEntity {
    private int cardType;
    private int address;
    private int writeLen;
    private int zone;
    private int writeData;
    public int getCardType() { return cardType; }
    public int getAddress() { return address; }
    public int getWriteLen() { return writeLen; }
    public int getZone() { return zone; }
    public int getWriteData() { return writeData; }
}
