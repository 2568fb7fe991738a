/*
 * Card contract: authority with key bytes, block read and write by number, and a raw command
 * exchange.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

public interface UltralightCCardHandler {
    int authority(byte[] keyData);
    byte[] readBlock(byte blockNum);
    int writeBlock(byte blockNum, byte[] writeData);
    byte[] exchangeCmd(byte[] cmdData);
}
