/*
 * Contract for a card holding applications and files. It covers authentication, key and
 * application management, file creation and settings, and data, value and record access, plus
 * commitTransaction and abortTransaction. Applications are addressed by aid bytes, and files by a
 * one-byte fileNo together with a commSettings byte.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

import java.util.List;

public interface DesfireHandler {
    /**
     * The three key-byte authentication calls pair with three overloads at the end of the
     * interface that take a DesfireAuthenticationListener in place of the key.
     */
    int authenticate(byte keyNo, byte[] key);
    int authenticateIso(byte keyNo, byte[] key);
    int authenticateAes(byte keyNo, byte[] key);
    int changeKeySettings(byte keySettings);
    KeySettingsEntity getKeySettings();
    /**
     * Key changes take a KeyTypeEnum and an aesVersion byte along with the key bytes; changeAppKey
     * also needs the old key.
     */
    int changePiccMasterkey(KeyTypeEnum masterKeyType, byte[] key, byte aesVersion);
    int changeAppKey(KeyTypeEnum appKeyType, byte keyNo, byte[] oldKey, byte[] newKey, byte aesVersion);
    byte getKeyVersion(byte keyNo);
    int createApplication(ApplicationEntity application);
    int deleteApplication(byte[] aid);
    List<byte[]> getAids();
    List<DfNameEntity> getDfNames();
    /**
     * selectApplication and deleteApplication take the aid as bytes, while ApplicationEntity holds
     * it as an int.
     */
    int selectApplication(byte[] aid);
    int formatPicc();
    VersionEntity getVersion();
    int getFreeMemory();
    int setConfiguration(byte option, byte[] info);
    byte[] getCardUid();
    List<byte[]> getFids();
    List<byte[]> getIsoFids();
    FileSettingsEntity getFileSettings(byte fileNo);
    /**
     * The four access key numbers come in the same order as the access-right fields of
     * DataFileEntity, ValueFileEntity and RecordFileEntity.
     */
    int changeFileSettings(byte fileNo, byte commSettings, byte newReadAccessKeyNum, byte newWriteAccessKeyNum, byte newReadAndWriteAccessKeyNum, byte newChangeAccessKeyNum);
    int createStdDataFile(byte fileNo, DataFileEntity dataFile);
    int createBackupDatafile(byte fileNo, DataFileEntity dataFile);
    int createValueFile(byte fileNo, ValueFileEntity valueFile);
    int createLinearRecordFile(byte fileNo, RecordFileEntity recordFile);
    int createCyclicRecordFile(byte fileNo, RecordFileEntity recordFile);
    int deleteFile(byte fileNo);
    /**
     * readData and writeData address bytes within the file by offset; readData also takes a
     * length.
     */
    byte[] readData(byte fileNo, byte commSettings, int offset, int len);
    int writeData(byte fileNo, byte commSettings, int offset, byte[] data);
    int getValue(byte fileNo, byte commSettings);
    /**
     * The value operations take a plain int amount and return an int status.
     */
    int credit(byte fileNo, byte commSettings, int value);
    int debit(byte fileNo, byte commSettings, int value);
    int limitedCredit(byte fileNo, byte commSettings, int value);
    int writeRecord(byte fileNo, byte commSettings, int offset, int len, byte[] record);
    /**
     * readRecords selects num records starting at first, each recordSize bytes long.
     */
    byte[] readRecords(byte fileNo, byte commSettings, int recordSize, int first, int num);
    int clearRecordFile(byte fileNo);
    int commitTransaction();
    int abortTransaction();
    int authenticate(byte keyNo, DesfireAuthenticationListener desfireAuthenticationListener);
    int authenticateIso(byte keyNo, DesfireAuthenticationListener desfireAuthenticationListener);
    int authenticateAes(byte keyNo, DesfireAuthenticationListener desfireAuthenticationListener);
}
