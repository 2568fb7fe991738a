package com.dorvovan.oaf.apiv3.card.memory;

public class UpdateECEntity {
    private int cardType;
    private int pwd;
    private int mode;
    private int zone;
    public int getCardType() { return cardType; }
    public int getPwd() { return pwd; }
    public int getMode() { return mode; }
    public int getZone() { return zone; }
}
