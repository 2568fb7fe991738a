/*
 * Card contract with the same calls as NTAGCardHandler plus increaseCNT and checkTearingEvent.
 * Reads, writes and counters use one-byte addresses.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

public interface UltralightEV1CardHandler {
    byte[] getCardVersion();
    int authority(byte[] keyData);
    byte[] read(byte address);
    byte[] fastRead(byte minAddress, byte maxAddress);
    int write(byte address, byte[] writeData, boolean isCompatibility);
    byte[] readCNT(byte address);
    int increaseCNT(byte address, byte[] data);
    byte[] readSIG();
    int checkTearingEvent(byte address);
    byte[] exchangeCmd(byte[] cmdData);
}
