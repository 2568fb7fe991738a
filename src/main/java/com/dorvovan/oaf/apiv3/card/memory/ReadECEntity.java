package com.dorvovan.oaf.apiv3.card.memory;

public class ReadECEntity {
    private int cardType;
    private int mode;
    private int zone;
    public int getCardType() { return cardType; }
    public int getMode() { return mode; }
    public int getZone() { return zone; }
}
