/*
 * Card contract: open, check that a card is present and read its info. Blocks are then read,
 * written and locked, afi and dsfid are written or locked, and the card is closed.
 */
package com.dorvovan.oaf.apiv3.card.rf15693;

public interface Rf15693CardHandler {
    boolean open();
    void close();
    boolean isCardExist();
    Rf15693CardEntity getCardInfo();
    byte[] getCardSecInfo(byte blockStart, byte blocksNum);
    int writeSingleBlock(byte blockSize, byte blockNum, byte[] writeData);
    byte[] readSingleBlock(byte blockSize, byte blockNum);
    /**
     * Multi-block calls address blocksNum blocks from blockStart, each blockSize long; the
     * single-block calls take one blockNum.
     */
    int writeMultiBlock(byte blockSize, byte blockStart, byte blocksNum, byte[] writeData);
    byte[] readMultiBlock(byte blockSize, byte blockStart, byte blocksNum);
    int selectTag();
    int keepCalm();
    int resetReady();
    int lockBlock(byte blockNum);
    int writeAfi(byte afi);
    int lockAfi();
    int writeDsfid(byte dsfid);
    int lockDsfid();
}
