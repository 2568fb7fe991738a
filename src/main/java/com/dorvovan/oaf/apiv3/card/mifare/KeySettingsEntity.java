/*
 * Result of DesfireHandler.getKeySettings: the keySettings value and maxKeyNum.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public class KeySettingsEntity {
    public int keySettings;
    public int maxKeyNum;
}
