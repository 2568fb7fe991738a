/*
 * Holds the byte codes and index bases for the external keypad and electronic-signature protocols.
 * FRAME_STX and FRAME_ETX delimit the frames built and checked by ElectronicSignFrameData and
 * ElectronicSignComm. Each FRAME_RESP_* value is the matching FRAME_CMD_* value plus 0x10.
 * FRAME_ERR_SIGN_REQ is the reply command that the callback variant reports as -6. Several codes
 * share a value, so the meaning of a byte depends on which command family it is sent in.
 */
package com.dorvovan.external;

public class ExternalConstant {
    public static final int BASE_DES_WK_INDEX = 160;
    public static final int BASE_3DES_WK_INDEX = 54;
    public static final int BASE_3DES_MK_INDEX = 103;

    public static final byte CMD_GET_DEVICE_MODEL = (byte) 0xAF;
    public static final byte CMD_GET_APP_VERSION = (byte) 0xBE;

    public static final byte CMD_UPDATE_MK = (byte) 0xFB;
    public static final byte CMD_UPDATE_TK = (byte) 0xBD;
    public static final byte CMD_UPDATE_MK_MODE = (byte) 0xEE;
    public static final byte CMD_PIN_MODE = (byte) 0xE9;

    public static final byte CMD_FLUSH_WK = (byte) 0xF8;
    public static final byte CMD_CHECK_WK = (byte) 0xF2;
    public static final byte CMD_DECRYPT_WK = (byte) 0xF9;
    public static final byte CMD_ENCRYPT_DES = (byte) 0xFA;
    public static final byte CMD_ENCRYPT_DES_ECB = (byte) 0xCC;

    public static final byte CMD_CANCEL = (byte) 0x8C;
    public static final byte CMD_SEND_RANDOM = (byte) 0x8B;
    public static final byte CMD_TRADE_AMOUNT = (byte) 0x8A;

    // 扩展MK功能
    public static final byte CMD_UPDATE_MK_OPERATE = (byte) 0x20;      // Operate命令
    public static final byte CMD_EXTEND_WK_OPERATE = (byte) 0x21;
    public static final byte CMD_EXTEND_WK_E99 = (byte) 0x22;          // E99 WK功能
    public static final byte CMD_EXTEND_WK_E919 = (byte) 0x26;         // E919 WK功能

    /**
     * Equal to CMD_EXTEND_DES_DECRYPT (0x42), just as CMD_EXTEND_DES_ENCRYPT equals
     * CMD_EXTEND_ACTIVE (0x41). A single switch cannot use both of a pair as case labels.
     */
    public static final byte CMD_EXTEND_EXCHANGE = (byte) 0x42;        // 加解密命令功能
    public static final byte CMD_EXTEND_DES_ENCRYPT = (byte) 0x41;     // DES加密功能
    public static final byte CMD_EXTEND_DES_DECRYPT = (byte) 0x42;     // DES解密功能

    public static final byte CMD_EXTEND_ACTIVE = (byte) 0x41;          // 激活命令功能
    public static final byte CMD_EXTEND_GET_SN = (byte) 0x04;          // 获取SN

    public static final byte CMD_EXTEND_POWERON = (byte) 0x40;
    public static final byte CMD_EXTEND_POWEROFF = (byte) 0x43;

    /**
     * Same value as FRAME_CMD_SHAKE.
     */
    public static final byte CMD_EXTEND_DISPLAY = (byte) 0xA0;

    /**
     * 0xDD is the command for which ExternalFrameData.getSum also adds extCmd plus 1.
     */
    public static final byte CMD_EXTEND_DD = (byte) 0xDD;
    public static final byte CMD_EXTEND_DC = (byte) 0xDC;
    public static final byte CMD_EXTEND_DB = (byte) 0xDB;

    public static final byte FRAMEID_SOH = 0x01;
    public static final byte FRAMEID_TEXT = 0x10;
    public static final byte FRAMEID_ORDER = 0x11;
    public static final byte FRAMEID_KEY_TEXT = 0x12;
    /**
     * 0x13 is the frame id whose checksum in ExternalFrameData.getSum leaves out ETX.
     */
    public static final byte FRAMEID_KEY_ORDER = 0x13;
    public static final byte FRAMEID_EXT_TEXT = 0x14;
    public static final byte FRAMEID_KEY_EXTTEXT = 0x15;
    /**
     * Same value as FRAME_ETX.
     */
    public static final byte FRAMEID_ETX = 0x03;
    public static final byte FRAMEID_EOT = 0x04;

    public static final byte FRAME_CMD_INIT = (byte) 0xD0;
    public static final byte FRAME_CMD_SHAKE = (byte) 0xA0;
    public static final byte FRAME_CMD_SIGN_REQ = (byte) 0xA2;
    public static final byte FRAME_CMD_LAST_RESULT = (byte) 0xA1;
    public static final byte FRAME_CMD_SIGN_FINISH = (byte) 0xA3;

    public static final byte FRAME_STX = 0x02;
    public static final byte FRAME_ETX = 0x03;

    /**
     * Each reply code is its FRAME_CMD_* counterpart plus 0x10; e.g. 0xD0 + 0x10 = 0xE0 for init,
     * and 0xA2 + 0x10 = 0xB2 for the sign request.
     */
    public static final byte FRAME_RESP_INIT = (byte) 0xE0;
    public static final byte FRAME_RESP_SHAKE = (byte) 0xB0;
    public static final byte FRAME_RESP_SIGN_REQ = (byte) 0xB2;
    public static final byte FRAME_RESP_LAST_RESULT = (byte) 0xB1;
    public static final byte FRAME_RESP_SIGN_FINISH = (byte) 0xB3;

    /**
     * 0xC2 is FRAME_CMD_SIGN_REQ plus 0x20. The callback dealFrameData maps a reply with this
     * command to -6 instead of -1.
     */
    public static final byte FRAME_ERR_SIGN_REQ = (byte) 0xC2;

}
