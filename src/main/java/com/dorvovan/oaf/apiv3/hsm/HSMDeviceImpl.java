/*
 * Wraps the native Ddi interface for terminal identity, custom-info storage, pinpad RSA key
 * operations and SM2/SM3 work in the inner key module. Each pinpad method opens device 0, makes
 * one native call, closes the device and only then checks the result, trimming its 2048-byte
 * response buffer to the length the device reports. Each SM2/SM3 method wraps its native calls
 * between ddi_innerkey_open and ddi_innerkey_close. SM2 key indexes are checked against
 * 0..SMKEY_MAX_IDX before any native call. Failures come back as null, false, -1 or -2 instead of
 * exceptions.
 */
package com.dorvovan.oaf.apiv3.hsm;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

class HSMDeviceImpl implements HSMDevice {
    /**
     * Highest SM2 key slot accepted; indexes outside 0..15 are rejected before touching the
     * device.
     */
    private static final int SMKEY_MAX_IDX = 15;

    private Context mContext;

    public HSMDeviceImpl(Context context){
        mContext = context;
    }

    @Override
    public TusnData getTUSN(final int tusntype, final byte[] uniquefactor) {
        TusnData data = new TusnData();
        try{
            byte[] info = new byte[256];
            int ret = Ddi.ddi_get_pci_unipay_terminfo(info, tusntype);
            LogUtils.debug("ddi_get_pci_unipay_terminfo {}", ByteUtils.byteArray2HexString(info));
            if (ret == 0) {
                // type length at byte 39, TUSN length 4 bytes after the start of the type
                int pos = 39;
                // Example: if info[39] is 4, the type is info[40..43], the TUSN length is read
                // from info[44] and the TUSN starts at info[45].
                int len = info[pos++];
                byte[] ty = Arrays.copyOfRange(info, pos, pos + len);
                len = info[pos + 4];
                pos = pos + 1 + 4;
                byte[] id = Arrays.copyOfRange(info, pos, pos + len);
                // An empty type field still yields "04", the same value the fallback paths use.
                if(ty.length > 0){
                    data.terminalType = new String(ty);
                } else {
                    data.terminalType = "04";
                }
                data.tusn = new String(id);
            } else {
                data.terminalType = "04";
                byte[] dsn = new byte[64];
                ret = Ddi.ddi_sys_read_dsn(dsn);
                if(ret == 0){
                    data.tusn = ByteUtils.asciiByteArray2String(dsn);
                }
            }

            if (uniquefactor != null) {
                // The MAC buffer is 8 bytes for type 0 and 16 otherwise; the whole buffer is
                // stored, not trimmed by maclen.
                int maxlen = 0 == tusntype ? 8 : 16;
                byte[] mac = new byte[maxlen];
                byte[] maclen = new byte[4];
                // Type 0 requires a 6-byte factor and type 1 a 16-byte factor, and a mismatch
                // returns null even though the TUSN was already read; other types pass any length.
                if(tusntype == 0){
                    if(uniquefactor.length != 6){
                        return null;
                    }
                } else if(1 == tusntype){
                    if(uniquefactor.length != 16){
                        return null;
                    }
                }
                ret = Ddi.ddi_get_pci_unipay_cipher_info(uniquefactor, uniquefactor.length, mac,
                        maclen, tusntype);
                LogUtils.debug("{}",ret);
                // A failed MAC call still returns the TUSN data, with mac left unset.
                if(ret == 0){
                    data.mac = mac;
                }
            }
            return data;
        }catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e){
            data.terminalType = "04";
            byte[] dsn = new byte[64];
            int ret = Ddi.ddi_sys_read_dsn(dsn);
            if(ret == 0){
                data.tusn = ByteUtils.asciiByteArray2String(dsn);
            }
            return data;
        }
    }

    @Override
    public String readCustomInfo(int index) {
        if(index < 0){
            return null;
        }
        try{
            byte[] data = new byte[128];
            int[] len = new int[1];

            int ret = Ddi.ddi_read_custom_info(index, data, len);
            if (0 == ret) {
                // A reported length beyond the 128-byte buffer is treated as failure rather than
                // copied.
                if(len[0] > data.length){
                    return null;
                }
                data = Arrays.copyOfRange(data, 0, len[0]);
                // Decoded with the platform default charset, matching getBytes() in
                // writeCustomInfo.
                return new String(data);
            } else {
                return null;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e){
            return null;
        }
    }

    @Override
    public int writeCustomInfo(int index, String data) {
        if(index < 0){
            return -1;
        }
        try{
            // A null data string throws NullPointerException here, which the catch turns into -1.
            byte[] writeData = data.getBytes();
            int ret = Ddi.ddi_write_custom_info(index, writeData, writeData.length);
            if (0 == ret) {
                return 0;
            } else {
                return -1;
            }
        }catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e){
            return -1;
        }
    }

    @Override
    public byte[] readPublicKey(int algorithm, int keyRegion, int keyID) {
        int[] handle = new int[1];
        int[] rspLen = new int[1];
        byte[] rsp = new byte[2048];

        int result = Ddi.ddi_pinpad_opendevice(0, handle);
        if (result != 0) {
            return null;
        }
        result = Ddi.ddi_pinpad_getrsadata(handle[0], algorithm, keyRegion, keyID,
                rspLen, rsp);
        // The device is closed before the result is checked, so the handle is released on both
        // success and failure.
        Ddi.ddi_pinpad_closedevice(0, handle);

        if (result != 0) {
            return null;
        }
        return Arrays.copyOfRange(rsp, 0, rspLen[0]);
    }

    @Override
    public byte[] readSecretInfo(int algorihm, int keyRegion, int keyId) {
        int[] handle = new int[1];
        int[] rspLen = new int[1];
        byte[] rsp = new byte[2048];

        int result = Ddi.ddi_pinpad_opendevice(0, handle);
        if (result != 0) {
            return null;
        }

        // keyRegion is not passed to the native call, and keyId is narrowed to a byte, so only its
        // low 8 bits reach the device.
        result = Ddi.ddi_pinpad_readsigninfo(handle[0], algorihm, (byte)keyId, rspLen,
                rsp);
        Ddi.ddi_pinpad_closedevice(0, handle);

        if (result != 0) {
            return null;
        }
        return Arrays.copyOfRange(rsp, 0, rspLen[0]);
    }

    @Override
    public byte[] cipher(int algorihm, int keyRegion, int keyId, byte[] cipherData, int cipherDataLen) {
        int[] handle = new int[1];
        int[] rspLen = new int[1];
        byte[] rsp = new byte[2048];

        int result = Ddi.ddi_pinpad_opendevice(0, handle);
        if (result != 0) {
            return null;
        }
        // cipherDataLen is passed as given, not derived from cipherData, so the caller must keep
        // it within the array.
        result = Ddi.ddi_pinpad_rsacaldata(handle[0], algorihm, keyRegion, (byte)keyId,
                cipherDataLen, cipherData, rspLen, rsp);
        Ddi.ddi_pinpad_closedevice(0, handle);

        if (result != 0) {
            return null;
        }
        return Arrays.copyOfRange(rsp, 0, rspLen[0]);
    }

    @Override
    public boolean isKeyExist(int algorihm, int keyRegion, int keyId) {
        int[] handle = new int[1];

        int result = Ddi.ddi_pinpad_opendevice(0, handle);

        if (result != 0) {
            return false;
        }

        result = Ddi.ddi_pinpad_querykey(handle[0], algorihm, keyRegion, (byte)keyId);

        Ddi.ddi_pinpad_closedevice(0, handle);

        // An open failure and a missing key both report false.
        return result == 0;
    }

    @Override
    public int sm2UpdatePublicKey(int keyIndex, byte[] pubKey) {
        Ddi.ddi_innerkey_open();
        // One-byte placeholder for the private-key argument, which the public-only key type does
        // not supply.
        byte[] priKey = new byte[1];
        // key type 0: public key only
        int ret = Ddi.ddi_innerkey_nes_sm2_gen_keypair(0, keyIndex,
                pubKey, priKey);
        Ddi.ddi_innerkey_close();
        if(ret != 0){
            return -1;
        }
        return 0;
    }

    @Override
    public int sm2UpdatePrivateKey(int keyIndex, byte[] priKey) {
        if(keyIndex < 0 || keyIndex > SMKEY_MAX_IDX){
            return -1;
        }
        Ddi.ddi_innerkey_open();
        byte[] pubKey = new byte[1];
        // key type 1: private key only
        int ret = Ddi.ddi_innerkey_nes_sm2_gen_keypair(1,
                keyIndex, pubKey, priKey);
        Ddi.ddi_innerkey_close();

        if(ret != 0){
            return -1;
        }
        return 0;
    }

    @Override
    public int sm2UpdateKeypair(int keyIndex, byte[] pubKey, byte[] priKey) {
        if(keyIndex < 0 || keyIndex > SMKEY_MAX_IDX){
            return -1;
        }
        Ddi.ddi_innerkey_open();
        // key type 3: public and private key pair
        int ret = Ddi.ddi_innerkey_nes_sm2_gen_keypair(3, keyIndex,
                pubKey, priKey);
        Ddi.ddi_innerkey_close();

        if(ret != 0){
            return -1;
        }
        return 0;
    }

    @Override
    public int sm2GenKeypair(int keyIndex) {
        if(keyIndex < 0 || keyIndex > SMKEY_MAX_IDX){
            // Bad index gives -2 while a device failure gives -1, letting callers tell the two
            // apart.
            return -2;
        }
        Ddi.ddi_innerkey_open();
        byte[] pubKey = new byte[1];
        byte[] priKey = new byte[1];
        // key type 4: generate a new key pair in the device
        int ret = Ddi.ddi_innerkey_nes_sm2_gen_keypair(4, keyIndex,
                pubKey, priKey);
        Ddi.ddi_innerkey_close();

        if(ret != 0){
            return -1;
        }
        return 0;
    }

    @Override
    public byte[] sm2Encrypt(int keyIndex, byte[] plaintext) {
        if(keyIndex < 0 || keyIndex > SMKEY_MAX_IDX || plaintext == null || plaintext.length == 0){
            return null;
        }

        // The output buffer is 96 bytes larger than the plaintext, e.g. 32 bytes in gives a
        // 128-byte buffer, trimmed to sigLen.
        byte[] sigData = new byte[plaintext.length + 96];
        int[] sigLen = new int[1];

        Ddi.ddi_innerkey_open();
        int ret = Ddi.ddi_innerkey_nes_sm2_encrypt(keyIndex, plaintext, plaintext.length, sigData
                , sigLen);
        Ddi.ddi_innerkey_close();

        if(ret == 0){
            return Arrays.copyOfRange(sigData, 0, sigLen[0]);
        }
        return null;
    }

    @Override
    public byte[] sm2Decrypt(int keyIndex, byte[] ciphertext) {
        if(keyIndex < 0 || keyIndex > SMKEY_MAX_IDX || ciphertext == null || ciphertext.length == 0){
            return null;
        }
        // The buffer is 96 bytes smaller than the ciphertext, e.g. 128 bytes in gives 32, trimmed
        // to sigLen.
        byte[] sigData = new byte[ciphertext.length - 96];
        int[] sigLen = new int[1];

        Ddi.ddi_innerkey_open();
        int ret = Ddi.ddi_innerkey_nes_sm2_decrypt(keyIndex, ciphertext, ciphertext.length,
                sigData, sigLen);
        Ddi.ddi_innerkey_close();

        if(ret == 0){
            return Arrays.copyOfRange(sigData, 0, sigLen[0]);
        }
        return null;
    }

    @Override
    public byte[] sm2Sign(int keyIndex, byte[] id, byte[] message) {
        if(keyIndex < 0 || keyIndex > SMKEY_MAX_IDX || message == null || message.length == 0
                || id == null || id.length == 0){
            return null;
        }

        // The signature is a fixed 64 bytes and is returned untrimmed.
        byte[] sigData = new byte[64];

        Ddi.ddi_innerkey_open();
        int ret = Ddi.ddi_innerkey_nes_sm2_sign(keyIndex, id, id.length, message, message.length
                , sigData);
        Ddi.ddi_innerkey_close();

        if(ret == 0){
            return sigData;
        }
        return null;
    }

    @Override
    public int sm2Verify(int keyIndex, byte[] id, byte[] plaintext, byte[] signData) {
        if(keyIndex < 0 || keyIndex > SMKEY_MAX_IDX || plaintext == null || plaintext.length == 0
                || id == null || id.length == 0 || signData == null || signData.length == 0){
            // -2 means rejected arguments; -1 covers both a signature that fails to verify and a
            // device error.
            return -2;
        }

        Ddi.ddi_innerkey_open();
        int ret = Ddi.ddi_innerkey_nes_sm2_verify(keyIndex, id, id.length, plaintext, plaintext
                .length, signData);
        Ddi.ddi_innerkey_close();
        if(ret != 0){
            return -1;
        }

        return 0;
    }

    @Override
    public int sm2DeleteKey(int keyIndex) {
        if(keyIndex < 0 || keyIndex > SMKEY_MAX_IDX){
            return -2;
        }
        Ddi.ddi_innerkey_open();
        int ret = Ddi.ddi_innerkey_nes_sm2_delete_key(keyIndex);
        Ddi.ddi_innerkey_close();
        if(ret != 0){
            return -1;
        }
        return 0;
    }

    @Override
    public byte[] sm3Hash(byte[] message) {
        if(message == null || message.length == 0){
            return null;
        }
        Ddi.ddi_innerkey_open();
        int ret;
        int packageLen = 64;
        byte[] sigData = new byte[32];
        byte[] temp;

        // The mode is sent as the enum ordinal, so the order of Sm3GroupModeEnum constants decides
        // which mode the device receives.
        if(message.length <= packageLen) {
            ret = Ddi.ddi_innerkey_nes_sm3_hash((byte)Sm3GroupModeEnum.SM3_TOTAL.ordinal(),
                    message, message.length, sigData);
            if(ret != 0){
                LogUtils.error("Sm3GroupModeEnum.SM3_TOTAL  ret = {}",ret);
                return null;
            }
        } else if(message.length <= packageLen * 2) {
            ret = Ddi.ddi_innerkey_nes_sm3_hash((byte)Sm3GroupModeEnum.SM3_FIRST.ordinal(),
                    message, packageLen, sigData);
            if(ret != 0){
                LogUtils.error("Sm3GroupModeEnum.SM3_FIRST  ret = {}",ret);
                return null;
            }

            temp = Arrays.copyOfRange(message, packageLen, message.length);
            ret = Ddi.ddi_innerkey_nes_sm3_hash((byte)Sm3GroupModeEnum.SM3_LAST.ordinal(),
                    temp, temp.length, sigData);
            if(ret != 0){
                LogUtils.error("Sm3GroupModeEnum.SM3_LAST  ret = {}",ret);
                return null;
            }
        } else {
            int offset = 0;

            ret = Ddi.ddi_innerkey_nes_sm3_hash((byte)Sm3GroupModeEnum.SM3_FIRST.ordinal(),
                    message, packageLen, sigData);
            if(ret != 0){
                LogUtils.error("Sm3GroupModeEnum.SM3_FIRST  ret = {}",ret);
                return null;
            }
            offset += packageLen;
            // Example for 200 bytes: FIRST 0-63, MID 64-127, MID 128-191, then the loop stops
            // since 200 is not above 256 and LAST gets 192-199; for 192 bytes LAST gets 128-191.
            do {
                temp = Arrays.copyOfRange(message, offset, offset + packageLen);
                LogUtils.error("offset {}, data = {}",offset, new String(temp));
                ret = Ddi.ddi_innerkey_nes_sm3_hash((byte)Sm3GroupModeEnum.SM3_MID.ordinal(),
                        temp, packageLen, sigData);
                if(ret != 0){
                    LogUtils.error("Sm3GroupModeEnum.SM3_MID  ret = {}",ret);
                    return null;
                }
                offset += packageLen;
            } while (message.length > (offset + packageLen) );

            // The loop condition leaves 1 to 64 bytes here, so LAST never receives an empty block.
            temp = Arrays.copyOfRange(message, offset, message.length);
            LogUtils.error("offset {}, data = {} data len = {}",offset, new String(temp), temp.length);
            ret = Ddi.ddi_innerkey_nes_sm3_hash((byte)Sm3GroupModeEnum.SM3_LAST.ordinal(),
                    temp, temp.length, sigData);
            if(ret != 0){
                LogUtils.error("Sm3GroupModeEnum.SM3_FIRST  ret = {}",ret);
                return null;
            }
        }

        Ddi.ddi_innerkey_close();
        return sigData;
    }

    @Override
    public byte[] sm3Hash(Sm3GroupModeEnum groupMode, byte[] message) {
        if(groupMode == null || message == null || message.length == 0){
            return null;
        }
        Ddi.ddi_innerkey_open();
        byte[] sigData = new byte[32];
        int ret = Ddi.ddi_innerkey_nes_sm3_hash((byte)groupMode.ordinal(), message, message
                .length, sigData);
        Ddi.ddi_innerkey_close();
        if(ret == 0){
            return sigData;
        }

        return null;
    }

    @Override
    public byte[] sm3IdHash(int keyIndex, byte[] id, byte[] pkData) {
        if(keyIndex < 0 || keyIndex > SMKEY_MAX_IDX || id == null || id.length == 0 || pkData == null
                || pkData.length == 0){
            return null;
        }
        Ddi.ddi_innerkey_open();

        // The 32-byte result is returned whole; only a non-zero native result turns it into null.
        byte[] sigData = new byte[32];
        int ret = Ddi.ddi_innerkey_nes_sm3_id_hash(keyIndex, id, id.length, pkData, pkData
                .length, sigData);
        Ddi.ddi_innerkey_close();
        if(ret == 0){
            return sigData;
        }

        return null;
    }

}
