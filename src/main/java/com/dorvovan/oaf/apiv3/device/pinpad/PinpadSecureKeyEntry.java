/*
 * Groups three nested enums for secure key entry: the manager password input step, the DES or AES
 * key type, and the entry mode, which has only a password mode.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public class PinpadSecureKeyEntry {
    public enum ManagerPwdInputMode {
    MODE_INPUT_VERIFY_PWD_A, MODE_INPUT_VERIFY_PWD_B, MODE_INPUT_VERIFY_PWD_C, MODE_INPUT_PWD_A_SECOND, MODE_INPUT_PWD_B_SECOND, MODE_INPUT_PWD_C_SECOND
    }
    public enum SecureEntryKeyTypeEnum {
    SECURE_ENTRY_KEY_TYPE_ENUM_DES, SECURE_ENTRY_KEY_TYPE_ENUM_AES
    }
    public enum SecureKeyEntryModeEnum {
    ENTRY_MODE_ENUM_PASSWORD
    }
}
