/*
 * Read-only holder of card type, address, readLen and zone for MemoryCardHandler.read, which
 * returns the bytes read.
 */
package com.dorvovan.oaf.apiv3.card.memory;

import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

public class ReadEntity {
    private CardTypeEnum cardType;
    private int readLen;
    private int address;
    private int zone;
    public CardTypeEnum getCardType() { return null; }
    public int getReadLen() { return readLen; }
    public int getAddress() { return address; }
    public int getZone() { return zone; }
}
