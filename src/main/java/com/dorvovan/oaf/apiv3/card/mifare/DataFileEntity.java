/*
 * Read-only settings for DesfireHandler.createStdDataFile and createBackupDatafile: an isoFid with
 * its enable flag, commSettings, four access-right key numbers and fileSize. RecordFileEntity and
 * ValueFileEntity repeat the same four access-right fields in the same order: read, write,
 * read-and-write, change.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public class DataFileEntity {
    private boolean isoFidEnable;
    private int isoFid;
    private int commSettings;
    private int readAccessRightKeyNum;
    private int writeAccessRightKeyNum;
    private int readAndWriteAccessRightKeyNum;
    private int changeAccessRightKeyNum;
    private int fileSize;
    public boolean isIsoFidEnable() { return isoFidEnable; }
    public int getIsoFid() { return isoFid; }
    public int getCommSettings() { return commSettings; }
    public int getReadAccessRightKeyNum() { return readAccessRightKeyNum; }
    public int getWriteAccessRightKeyNum() { return writeAccessRightKeyNum; }
    public int getReadAndWriteAccessRightKeyNum() { return readAndWriteAccessRightKeyNum; }
    public int getChangeAccessRightKeyNum() { return changeAccessRightKeyNum; }
    public int getFileSize() { return fileSize; }
}
