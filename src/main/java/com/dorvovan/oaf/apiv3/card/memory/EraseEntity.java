package com.dorvovan.oaf.apiv3.card.memory;

public class EraseEntity {
    private int cardType;
    private int address;
    private int eraseLen;
    private int zone;
    public int getCardType() { return cardType; }
    public int getAddress() { return address; }
    public int getEraseLen() { return eraseLen; }
    public int getZone() { return zone; }
}
