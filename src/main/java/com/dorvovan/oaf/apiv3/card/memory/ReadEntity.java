package com.dorvovan.oaf.apiv3.card.memory;

public class ReadEntity {
    private int cardType;
    private int readLen;
    private int address;
    private int zone;
    public int getCardType() { return cardType; }
    public int getReadLen() { return readLen; }
    public int getAddress() { return address; }
    public int getZone() { return zone; }
}
