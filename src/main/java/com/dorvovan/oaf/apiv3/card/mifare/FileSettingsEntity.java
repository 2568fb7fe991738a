/*
 * Result of DesfireHandler.getFileSettings. It holds in one object the size, value-limit,
 * limited-credit and record-count fields that the separate data, value and record entities carry.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public class FileSettingsEntity {
    public int fileType;
    public int commSettings;
    public int readAccessRightKeyNum;
    public int writeAccessRightKeyNum;
    public int readAndWriteAccessRightKeyNum;
    public int changeAccessRightKeyNum;
    public int fileSize;
    public int lowerLimit;
    public int upperLimit;
    public int limitedCreditValue;
    public boolean limitedCreditEnabled;
    public int recordSize;
    public int maxNumberOfRecords;
    public int currentNumberOfRecords;
}
