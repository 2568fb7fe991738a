/*
 * Lists the contactless card kinds that getRfCardType returns and setReadOnlyOneCardType takes.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public enum RfCardTypeEnum {
    S50, S50_PRO, S70, S70_PRO, TYPE_A_CPU, ULTRALIGHT, MEMORY_OTHER, TYPE_B_CPU, FELICA, CARD_TYPE_B_SRT512, CARD_TYPE_B_CTS512
}
