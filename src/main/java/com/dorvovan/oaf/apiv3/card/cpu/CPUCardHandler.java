/*
 * CPU card contract: set up the reader by ReaderTypeEnum and power on with an ATR buffer. APDUs
 * are then exchanged as raw byte arrays or as an APDUEntity, and the card is powered off.
 */
package com.dorvovan.oaf.apiv3.card.cpu;

import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;

public interface CPUCardHandler {
    void initCardReader(ReaderTypeEnum readerType);
    String readUid();
    boolean powerOn(byte[] atr);
    void powerOff();
    int exchangeAPDUCmd(APDUEntity apdu);
    byte[] exchangeAPDUCmd(byte[] cmd);
    byte[] exchangeAPDUCmdForIdentityCard(byte[] cmd);
    boolean active();
    boolean remove();
}
