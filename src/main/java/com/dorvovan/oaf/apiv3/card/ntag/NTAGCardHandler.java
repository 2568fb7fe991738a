/*
 * Tag contract addressed by one-byte addresses: card version, password authority, single and
 * ranged reads, writes, counter and signature reads, and a raw command exchange.
 */
package com.dorvovan.oaf.apiv3.card.ntag;

public interface NTAGCardHandler {
    byte[] getCardVersion();
    int authority(byte[] pwd);
    byte[] read(byte address);
    byte[] fastRead(byte minAddress, byte maxAddress);
    int write(byte address, byte[] writeData, boolean isCompatibility);
    byte[] readCNT(byte address);
    byte[] readSIG();
    byte[] exchangeCmd(byte[] data);
}
