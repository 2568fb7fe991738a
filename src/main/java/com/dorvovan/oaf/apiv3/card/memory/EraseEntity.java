/*
 * Describes an erase for MemoryCardHandler.earse: card type, start address, eraseLen and zone,
 * exposed through getters only.
 */
package com.dorvovan.oaf.apiv3.card.memory;

import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

public class EraseEntity {
    private CardTypeEnum cardType;
    private int address;
    private int eraseLen;
    private int zone;
    public CardTypeEnum getCardType() { return null; }
    public int getAddress() { return address; }
    public int getEraseLen() { return eraseLen; }
    public int getZone() { return zone; }
}
