/*
 * Read-only settings for DesfireHandler.createValueFile: commSettings, the four access-right key
 * numbers, lowerLimit, upperLimit and initValue.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public class ValueFileEntity {
    /**
     * This flag matches FileSettingsEntity's limitedCreditEnabled and the
     * DesfireHandler.limitedCredit call.
     */
    private boolean limitedCreditEnabled;
    private int commSettings;
    private int readAccessRightKeyNum;
    private int writeAccessRightKeyNum;
    private int readAndWriteAccessRightKeyNum;
    private int changeAccessRightKeyNum;
    private int lowerLimit;
    private int upperLimit;
    private int initValue;
    public boolean isLimitedCreditEnabled() { return limitedCreditEnabled; }
    public int getCommSettings() { return commSettings; }
    public int getReadAccessRightKeyNum() { return readAccessRightKeyNum; }
    public int getWriteAccessRightKeyNum() { return writeAccessRightKeyNum; }
    public int getReadAndWriteAccessRightKeyNum() { return readAndWriteAccessRightKeyNum; }
    public int getChangeAccessRightKeyNum() { return changeAccessRightKeyNum; }
    public int getLowerLimit() { return lowerLimit; }
    public int getUpperLimit() { return upperLimit; }
    public int getInitValue() { return initValue; }
}
