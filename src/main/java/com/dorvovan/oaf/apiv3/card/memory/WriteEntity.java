/*
 * Read-only holder for MemoryCardHandler.write: card type, address, writeLen, zone and writeData.
 * writeData is a single int, not a byte array.
 */
package com.dorvovan.oaf.apiv3.card.memory;

import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

public class WriteEntity {
    private CardTypeEnum cardType;
    private int address;
    private int writeLen;
    private int zone;
    private int writeData;
    public CardTypeEnum getCardType() { return null; }
    public int getAddress() { return address; }
    public int getWriteLen() { return writeLen; }
    public int getZone() { return zone; }
    public int getWriteData() { return writeData; }
}
