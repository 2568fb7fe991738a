/*
 * Lists the slots a reader can address: RF, three ICC, four PSAM and SWIPE.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public enum CardSlotTypeEnum {
    RF, ICC1, ICC2, ICC3, PSAM1, PSAM2, PSAM3, PSAM4, SWIPE
}
