/*
 * Block-card contract: read the uid, authenticate with an AuthEntity, then read, write or operate
 * on blocks through a BlockEntity.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public interface M1CardHandler {
    String readUid();
    int authority(AuthEntity authEntity);
    int readBlock(BlockEntity entity);
    int readBlockValue(BlockEntity entity);
    int writeBlock(BlockEntity entity);
    int writeBlockValue(BlockEntity entity);
    int operateBlock(BlockEntity entity);
}
