/*
 * Holds two read-only flags passed to CardReader.setSupportExtendedTypeBCard; with no setters,
 * both are false on a new instance.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public class CardTypeBExtendedEntity {
    private boolean supportTypeBCardSRT512;
    private boolean supportTypeBCardCTS512;
    public boolean isSupportTypeBCardSRT512() { return supportTypeBCardSRT512; }
    public boolean isSupportTypeBCardCTS512() { return supportTypeBCardCTS512; }
}
