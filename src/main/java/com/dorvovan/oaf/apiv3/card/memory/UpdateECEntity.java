/*
 * Read-only holder of card type, pwd, mode and zone passed to MemoryCardHandler.updateEC.
 */
package com.dorvovan.oaf.apiv3.card.memory;

import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

public class UpdateECEntity {
    private CardTypeEnum cardType;
    private int pwd;
    private int mode;
    private int zone;
    public CardTypeEnum getCardType() { return null; }
    public int getPwd() { return pwd; }
    public int getMode() { return mode; }
    public int getZone() { return zone; }
}
