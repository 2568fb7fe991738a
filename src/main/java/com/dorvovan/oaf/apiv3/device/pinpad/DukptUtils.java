/*
 * Static helpers that run DUKPT key injection, KSN handling, data encryption, PIN block and MAC
 * calculation on the device's key store. Each helper opens the DUKPT module, makes one call and
 * closes it again, so there is no state between calls. Methods taking a single key index split it
 * into a group and a slot the same way: below 10 maps to group 0, otherwise to group 1 at index
 * minus 10. The caller's enums are translated here into the numeric modes, algorithm types and
 * usage codes the driver expects. Results are the driver status or the output bytes, with null on
 * failure.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.GeneralDdi;

public class DukptUtils {
    /**
     * PIN format codes sit in bits 8 to 10, so they can be ORed with the key type value into one
     * mode word.
     */
    final static int DUKPT_MODE_PIN_FORMAT_PINBLOCK0 = 0x00000000;
    final static int DUKPT_MODE_PIN_FORMAT_PINBLOCK1 = 0x00000100;
    final static int DUKPT_MODE_PIN_FORMAT_PINBLOCK2 = 0x00000200;
    final static int DUKPT_MODE_PIN_FORMAT_PINBLOCK3 = 0x00000300;
    final static int DUKPT_MODE_PIN_FORMAT_PINBLOCK4 = 0x00000400;
    final static int DUKPT_MODE_CARD_TYPE_PAN_ALL = 0x80000000;

    private final static int DUKPT_MODE_CARD_TYPE_PAN_8 = 0x00000000;
    private final static int DUKPT_MODE_CARD_TYPE_PAN_6 = 0x40000000;
    private final static byte DUKPT_CALC_MODE_ECB = 0;
    private final static int DUKPT_CALC_MODE_CBC = 1;
    private final static int IPEK_TYPE = 0X01;
    private final static int BDK_TYPE = 0X02;
    private final static int X9_19 = 0x05;
    private static final int DUKPT_ALGTYPE_DES = 0x00;
    private static final int DUKPT_ALGTYPE_AES_NORMAL = 0x01;
    private static final int DUKPT_ALGTYPE_AES_COMPATIBILITY = 0x02;
    private static final byte ECB1 = 0x00;
    private static final int ECB2 = 0x01;
    private static final int ECB3 = 0x02;
    private static final int CBC = 0x04;
    private static final int ECB = 0x03;
    private static final int DES_REQUEST_MODE = 0x00;
    private static final int DES_RESPONSE_MODE = 0x01;
    private static final byte X98 = 0x00;

    private final static int DES_DUKPT_KSN_LEN = 10;
    private final static int AES_DUKPT_COMPATIBILITY_KSN_LEN = 10;
    /**
     * KSN length for the AES normal scheme; dukptCurrentKsn sizes its buffer with it.
     */
    private final static int AES_DUKPT_NORMAL_KSN_LEN = 12;

    private static final byte AES_USAGE_MESS_AUTH_BOTH_WAYS = 4;
    private static final byte AES_USAGE_MESS_AUTH_GENER = 2;
    private static final byte AES_USAGE_MESS_AUTH_VERIF = 3;
    private static final byte AES_USAGE_DATA_BOTH = 7;
    private static final byte AES_USAGE_DATA_ENC = 5;
    private final static int AES_DUKPT_MODE_KEY_TYPE_2TDEA = 0x00;
    private final static int AES_DUKPT_MODE_KEY_TYPE_3TDEA = 0x01;
    private final static int AES_DUKPT_MODE_KEY_TYPE_AES128 = 0x02;
    private final static int AES_DUKPT_MODE_KEY_TYPE_AES192 = 0x03;
    private final static int AES_DUKPT_MODE_KEY_TYPE_AES256 = 0x04;


    static int dukptKeyInject(int groupId, int keyId, DukptKeyTypeEnum keyType, byte[] keyData, int keyDataLen, byte[] ksn, DukptAESGenerateKeyTypeEnum generateKeyType) {
        LogUtils.debug("AES dukpt key inject");
        // BDK keys use BDK_TYPE and every other key type uses IPEK_TYPE. The module is always
        // addressed with AES normal and mode 0.
        byte keyattr_algoid = keyType==DukptKeyTypeEnum.BDK? (byte) BDK_TYPE: (byte) IPEK_TYPE;
        int ret;
        int mode = 0;
        byte keyattr_keyType = (byte)generateKeyType.getValue();
        GeneralDdi.ddi_dukpt_open(mode);
        // Key and KSN lengths are cast to byte, so only their low 8 bits reach the driver.
        ret = GeneralDdi.ddi_dukpt_inject_key(mode, DUKPT_ALGTYPE_AES_NORMAL, (byte) groupId, (byte) keyId, keyattr_algoid, keyattr_keyType,
                (byte) keyDataLen, (byte) ksn.length, keyData, ksn);
        GeneralDdi.ddi_dukpt_close(mode);
        return ret;
    }

    static void dukptKsnIncrease(int mKeyIdx) {
        byte keyIdx;
        byte groupIdx;
        int mode = 0;
        // Index 12, for example, maps to group 1, slot 2; index 7 maps to group 0, slot 7.
        if (mKeyIdx < 10) {
            groupIdx = 0;
            keyIdx = (byte) mKeyIdx;
        } else {
            groupIdx = 1;
            keyIdx = (byte) (mKeyIdx - 10);
        }
        try {
            GeneralDdi.ddi_dukpt_open(mode);
            // Advances the stored KSN by one step.
            GeneralDdi.ddi_dukpt_add_ksn(mode, DUKPT_ALGTYPE_AES_NORMAL, groupIdx, keyIdx, 1);
            GeneralDdi.ddi_dukpt_close(mode);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    static byte[] dukptCurrentKsn(int mKeyIdx) {
        int mode = 0;
        int groupIdx;
        int keyIdx;
        if (mKeyIdx < 10) {
            groupIdx = 0;
            keyIdx = mKeyIdx;
        } else {
            groupIdx = 1;
            keyIdx = mKeyIdx - 10;
        }
        byte[] ksn = new byte[AES_DUKPT_NORMAL_KSN_LEN];
        int[] ksnLen = new int[1];
        GeneralDdi.ddi_dukpt_open(mode);
        // The reported length in ksnLen is not used; on success the full 12-byte buffer is
        // returned.
        int result = GeneralDdi.ddi_dukpt_get_ksn(mode, DUKPT_ALGTYPE_AES_NORMAL, (byte) groupIdx, (byte) keyIdx, ksnLen, ksn);
        GeneralDdi.ddi_dukpt_close(mode);
        if (result == 0) {
            return ksn;
        } else {
            return null;
        }
    }

    static byte[] dukptEncrypt(int mKeyIdx, DukptKeyModeEnum keyMode, byte[] data, int dataLen, DesAlgorithmModeEnum desMode, byte[] iv, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        int mode = generateKeyTypeEnum.getValue();
        byte request_mode;
        byte keyIdx;
        byte groupIdx;
        if (mKeyIdx < 10) {
            groupIdx = 0;
            keyIdx = (byte) mKeyIdx;
        } else {
            groupIdx = 1;
            keyIdx = (byte) (mKeyIdx - 10);
        }
        LogUtils.debug("AES encrypt iv:{}", ByteUtils.byteArray2HexString(iv));
        int cbcMode;
        // REQUEST keys use the encrypt-only usage code 5; every other mode uses code 7.
        if (DukptKeyModeEnum.REQUEST.equals(keyMode)) {
            request_mode = AES_USAGE_DATA_ENC;
        } else {
            request_mode = AES_USAGE_DATA_BOTH;
        }
        // ECB is sent as 0; every other mode, CBC included, is sent as 1.
        if (DesAlgorithmModeEnum.ECB.equals(desMode)) {
            cbcMode = 0;
        } else {
            cbcMode = 1;
        }
        // Input is zero-padded up to a multiple of 16 bytes: dataLen 20 becomes 32, dataLen 16
        // stays 16. The whole padded cipher is returned whatever outLen reports.
        byte[] cipher = new byte[(dataLen+15)/16*16];
        byte[] srcData = new byte[(dataLen+15)/16*16];
        int[] outLen = new int[1];
        System.arraycopy(data, 0, srcData, 0, dataLen);
        GeneralDdi.ddi_dukpt_open(mode);
        // The key type value is used both to open the module and as the mode of the calculation.
        int result = GeneralDdi.ddi_dukpt_calculate_data(mode, DUKPT_ALGTYPE_AES_NORMAL, groupIdx, (byte) keyIdx, request_mode, (byte)cbcMode, iv, srcData.length, srcData, outLen, cipher);
        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_data result:{} outLen:{}", result, outLen[0]);
        if (result == 0) {
            return cipher;
        } else {
            return null;
        }
    }


    static int dukptCalculatePin(int groupId, int keyId, PinAlgorithmModeEnum pinAlgorithmModeEnum, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum, DukptAlgorithmModeEnum dukptAlgorithmModeEnum, byte[] pan, byte[] pinBlock) {
        LogUtils.debug("dukptCalculatePin PinAlgorithmModeEnum:{}", pinAlgorithmModeEnum);
        int mode;
        int pinAlorithm = 0;
        // A null mode, format 0 or any unlisted format gives 0, the format 0 code.
        if (pinAlgorithmModeEnum != null) {
            switch (pinAlgorithmModeEnum) {
                case ISO9564FMT1:
                    pinAlorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK1;
                    break;
                case ISO9564FMT2:
                    pinAlorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK2;
                    break;
                case ISO9564FMT3:
                    pinAlorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK3;
                    break;
                case ISO9564FMT4:
                    pinAlorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK4;
                    break;
                default:
                    pinAlorithm = 0;
            }
        }
        // Example: format 3 with a key type value of 2 gives 0x300 | 0 | 2 = 0x302. PAN_8 adds
        // nothing, being 0.
        mode = pinAlorithm | DUKPT_MODE_CARD_TYPE_PAN_8 | generateKeyTypeEnum.getValue();

        int[] blockLen = new int[1];

        int ret;
        int dukptAlgType = dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES ? DUKPT_ALGTYPE_AES_NORMAL : DUKPT_ALGTYPE_DES;
        GeneralDdi.ddi_dukpt_open(mode);
        // The PIN algorithm byte is always X98 (0), whatever format was chosen.
        byte pinAlgorithm = X98;
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} pin_algorithm:{}", mode, dukptAlgType, groupId, keyId, pinAlgorithm);
        LogUtils.debug("cardnolen:{} cardno:{}", pan.length, ByteUtils.byteArray2HexString(pan));
        // The driver writes into the caller's pinBlock buffer; only the status is returned, and
        // pan must be non-null because its length is read.
        ret = GeneralDdi.ddi_dukpt_calculate_pinblock(mode, dukptAlgType, (byte) groupId, (byte) keyId, pinAlgorithm, pan.length, pan, blockLen, pinBlock);
        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_pinblock result:{} pinBlockLen:{}", ret, blockLen[0]);

        return ret;
    }

    static byte[] dukptCalculateMac(int mKeyIdx, DukptKeyModeEnum keyMode, byte[] data, MacAlgorithmModeEnum macMode, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        int mode = generateKeyTypeEnum.getValue();
        byte keyIdx;
        byte groupIdx;
        if (mKeyIdx < 10) {
            groupIdx = 0;
            keyIdx = (byte) mKeyIdx;
        } else {
            groupIdx = 1;
            keyIdx = (byte) (mKeyIdx - 10);
        }

        byte mac_algorithm;
        // Switching on a null macMode or keyMode throws NullPointerException, so both must be set.
        // CBC maps to usage 4, X919 to 5 and any other mode to 3.
        switch (macMode) {
            case CBC:
                mac_algorithm = AES_USAGE_MESS_AUTH_BOTH_WAYS;
                break;
            case X919:
                mac_algorithm = X9_19;
                break;
            default:
                mac_algorithm = AES_USAGE_MESS_AUTH_VERIF;
                break;
        }
        byte request_mode;
        // REQUEST maps to MAC generation (2), RESPONSE to verification (3), and any other mode to
        // both ways (4).
        switch (keyMode) {
            case REQUEST:
                request_mode = AES_USAGE_MESS_AUTH_GENER;
                break;
            case RESPONSE:
                request_mode = AES_USAGE_MESS_AUTH_VERIF;
                break;
            default:
                request_mode = AES_USAGE_MESS_AUTH_BOTH_WAYS;
                break;
        }

        // The driver fills an 8-byte MAC, returned on status 0 and replaced by null otherwise.
        byte[] mac = new byte[8];
        GeneralDdi.ddi_dukpt_open(mode);
        int result = GeneralDdi.ddi_dukpt_calculate_mac(mode, DUKPT_ALGTYPE_AES_NORMAL, groupIdx, (byte) keyIdx, mac_algorithm, request_mode, data.length, data, mac);
        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_data result:{}", result);
        if (result == 0) {
            return mac;
        } else {
            return null;
        }
    }

}
