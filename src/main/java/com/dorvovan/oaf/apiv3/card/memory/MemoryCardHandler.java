/*
 * Memory-card contract: reset for a CardTypeEnum, then read, write, erase, verify, readEC or
 * updateEC, each driven by its own entity object.
 */
package com.dorvovan.oaf.apiv3.card.memory;

import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

public interface MemoryCardHandler {
    int reset(CardTypeEnum cardTypeEnum);
    void powerOff();
    byte[] read(ReadEntity entity);
    int write(WriteEntity entity);
    int earse(EraseEntity entity);
    int verify(VerifyEntity entity);
    int readEC(ReadECEntity entity);
    int updateEC(UpdateECEntity entity);
}
