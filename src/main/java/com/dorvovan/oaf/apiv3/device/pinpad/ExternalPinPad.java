/*
 * Drives an external PIN pad and signature pad over a serial link. It covers master-key and
 * work-key loading, encryption with either key type, MAC calculation, online and offline PIN
 * entry, text display, serial number reading and signature capture. All traffic goes through one
 * CommInterface, by default backed by Ddi serial calls on port mCom with the settings in mComCfg.
 * An ExternalComm framer (pad commands) and an ElectronicSignComm framer (signatures) share that
 * interface. Each operation checks its arguments, fills a payload with a running pos index, sends
 * it as a command/sub-command frame and strips leading status bytes from the reply, and
 * mIsSignning decides which framer a cancel reaches.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.Des;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.ElectronicSignComm;
import com.dorvovan.external.ExternalComm;
import com.dorvovan.external.OnFrameListener;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.libpboc.EmvCore;
import com.dorvovan.libpboc.EmvL2;
import com.dorvovan.oaf.apiv3.device.serialport.SerialCfgEntity;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrComAttr;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

class ExternalPinPad {
    /**
     * Serial port number passed to every Ddi call; F900_COM unless the port-number constructor
     * sets another.
     */
    private int mCom;
    private ExternalComm mPinPadFrame;
    //签名通信接口
    private ElectronicSignComm mElectronicSignComm;
    /**
     * True from a successful signature start until its result callback runs, so extPinPadCancel
     * cancels the signature framer instead of sending a pad cancel frame.
     */
    private boolean mIsSignning = false;
    /**
     * Baud, parity, data and stop bits handed to Ddi.ddi_com_open; filled by initConCfg or by the
     * SerialCfgEntity constructor.
     */
    private StrComAttr mComCfg = new StrComAttr();
    //最大主密钥索引
    private static final int MASTER_KEY_MAX_IDX = 20;
    /**
     * Accepted key lengths in bytes (triple, double and single length); the key writers reject any
     * other length with -2.
     */
    private static final int TRIPLE_DES_LEN = 24;
    private static final int TDES_LEN = 16;
    private static final int DES_LEN = 8;
    private static final int F900_COM = 0;
    private static final int N86_COM = 101;
    private static final byte[] gTran_key = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Default transport: each call forwards to the Ddi serial functions on mCom with mComCfg, so
     * the port and settings are read at call time, not at construction.
     */
    private CommInterface mCommInterface = new CommInterface() {
        @Override
        public int commOpen() {
            LogUtils.debug("mCon =  {}", mCom);
            return Ddi.ddi_com_open(mCom, mComCfg);
        }

        @Override
        public int commWrite(byte[] data, int len) {
            return Ddi.ddi_com_write(mCom, data, len);
        }

        @Override
        public int commRead(byte[] data, int len) {
            LogUtils.debug("len:{}", len);
            int ret;
            // Ddi's -1 is reported upward as 0 bytes read, while 0 or any other negative value
            // becomes -1; e.g. ret -1 gives 0, ret 0 gives -1, ret 12 gives 12.
            ret = Ddi.ddi_com_read(mCom, data, len);
            if (-1 == ret) {
                return 0;
            } else if (ret <= 0) {
                return -1;
            }
            return ret;
        }

        @Override
        public void commClearBuffer() {
            LogUtils.debug("clear buffer");
            Ddi.ddi_com_clear(mCom);
        }

        @Override
        public void commClose() {
            Ddi.ddi_com_close(mCom);
        }
    };

    /**
     * Default pad: 38400 baud, 8 data bits, parity code 0, 1 stop bit on F900_COM; both framers
     * are built on the same CommInterface.
     */
    ExternalPinPad() {
        initConCfg();
        mPinPadFrame = new ExternalComm(mCommInterface);
        mElectronicSignComm = new ElectronicSignComm(mCommInterface);
    }


    ExternalPinPad(int comNo, SerialCfgEntity serialCfgEntity) {
        if (serialCfgEntity == null)
            initConCfg();
        else {
            mComCfg.setBaud(serialCfgEntity.getBaudRate());
            // Parity letters map to Ddi codes: n to 0, o to 1, e to 2; any other value is passed
            // through unchanged.
            switch (serialCfgEntity.getParity()) {
                case 'n':
                    mComCfg.setParity(0);
                    break;
                case 'o':
                    mComCfg.setParity(1);
                    break;
                case 'e':
                    mComCfg.setParity(2);
                    break;
                default:
                    mComCfg.setParity(serialCfgEntity.getParity());
                    break;
            }
            mComCfg.setDatabits(serialCfgEntity.getDataBits());
            mComCfg.setStopbits(serialCfgEntity.getStopBits());
        }
        mCom = comNo;
        mPinPadFrame = new ExternalComm(mCommInterface);
        mElectronicSignComm = new ElectronicSignComm(mCommInterface);
    }

    /**
     * A null argument keeps the Ddi-backed interface; on this path initConCfg is not called, so
     * mComCfg keeps its freshly constructed values and mCom stays 0.
     */
    ExternalPinPad(CommInterface commInterface) {
        if (commInterface != null) {
            mCommInterface = commInterface;
        }
        mPinPadFrame = new ExternalComm(mCommInterface);
        mElectronicSignComm = new ElectronicSignComm(mCommInterface);
    }

    private void initConCfg() {
        mComCfg.setBaud(38400);
        mComCfg.setParity(0);
        mComCfg.setDatabits(8);
        mComCfg.setStopbits(1);
        mCom = F900_COM;
    }


    /**
     * Loads a plaintext master key in two frames. The 0x12/0xee frame switches the pad into
     * master-key download mode, and only if it returns 0 is the 0x12/0xfb frame with index byte
     * and key sent. Returns -2 for an index outside 0..20, a null key or a bad length, otherwise
     * the framer's code.
     */
    int writeMasterKey(int mKeyIdx, byte[] mk) {
        byte[] sendData = new byte[128];
        int ret;
        if ((mKeyIdx > MASTER_KEY_MAX_IDX) || (mKeyIdx < 0)) {
            LogUtils.debug("mKeyIdx err {}", mKeyIdx);
            return -2;
        }
        if (null == mk) {
            LogUtils.debug("mk null");
            return -2;
        }
        if ((mk.length != DES_LEN) && (mk.length != TDES_LEN) && (mk.length != TRIPLE_DES_LEN)) {
            LogUtils.debug("mk len err {}", mk.length);
            return -2;
        }
        //先进入主密钥下载模式
        Arrays.fill(sendData, 0, 9, (byte) 0xff);
        // The mode frame carries exactly nine 0xff bytes.
        ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xee, Arrays.copyOf(sendData, 9), null, 10);
        LogUtils.debug("UPDATE_MK_MODE {}", ret);
        if (0 != ret) {
            return ret;
        }
        //非单倍长主密钥的索引偏移0x67
        sendData[0] = (mk.length == 8 ? (byte) mKeyIdx : (byte) (mKeyIdx + 0x67));
        // Index example: a 16-byte key at index 3 is sent as 0x6a and an 8-byte key at index 3 as
        // 0x03. The payload is that byte plus the key, e.g. 17 bytes for a double-length key.
        System.arraycopy(mk, 0, sendData, 1, mk.length);

        ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xfb, Arrays.copyOf(sendData, mk.length + 1), null, 10);
        LogUtils.debug("UPDATE_MK {}", ret);
        return ret;
    }

    /**
     * 更新加密主密钥
     */
    int writeEncMasterKey(int mKeyIdx, byte[] mk) {
        // Differs from writeMasterKey only in the download-mode frame, which starts with 0x03
        // followed by eight 0xff bytes instead of nine 0xff bytes; the key frame that follows is
        // identical.
        byte[] sendData = new byte[128];
        int ret;
        if ((mKeyIdx > MASTER_KEY_MAX_IDX) || (mKeyIdx < 0)) {
            LogUtils.debug("mKeyIdx err {}", mKeyIdx);
            return -2;
        }
        if (null == mk) {
            LogUtils.debug("mk null");
            return -2;
        }
        if ((mk.length != DES_LEN) && (mk.length != TDES_LEN) && (mk.length != TRIPLE_DES_LEN)) {
            LogUtils.debug("mk len err {}", mk.length);
            return -2;
        }
        //先进入主密钥下载模式
        sendData[0] = 0x03;
        Arrays.fill(sendData, 1, 9, (byte) 0xff);
        ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xee, Arrays.copyOf(sendData, 9), null, 10);
        LogUtils.debug("UPDATE_MK_MODE {}", ret);
        if (0 != ret) {
            return ret;
        }
        //非单倍长主密钥的索引偏移0x67
        sendData[0] = (mk.length == 8 ? (byte) mKeyIdx : (byte) (mKeyIdx + 0x67));
        System.arraycopy(mk, 0, sendData, 1, mk.length);

        ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xfb, Arrays.copyOf(sendData, mk.length + 1), null, 10);
        LogUtils.debug("UPDATE_MK {}", ret);
        return ret;
    }

    /**
     * Loads a master key delivered encrypted. The cipher is decrypted on the pad under master key
     * decKeyIdx via calcByMasterKey, then the plaintext is written to mKeyIdx through the plain
     * writeMasterKey, which also enforces the 8/16/24-byte length. Returns -1 if decryption gives
     * null.
     */
    int writeMasterKey(int mKeyIdx, byte[] mkCipher, int decKeyIdx, AlgorithmModeEnum algMode) {
        byte[] key;
        if ((mKeyIdx < 0) || (mKeyIdx > MASTER_KEY_MAX_IDX) || (decKeyIdx < 0) || (decKeyIdx > MASTER_KEY_MAX_IDX)) {
            LogUtils.error("mk idx err");
            return -2;
        }
        if (null == mkCipher) {
            LogUtils.debug("mk cipher null");
            return -2;
        }
        // For DES the plaintext has the cipher's length; for SM4 it is rounded up to a multiple of
        // 16, so a 16-byte cipher yields a 16-byte key either way.
        key = calcByMasterKey(decKeyIdx, mkCipher, mkCipher.length, algMode, CalcModeEnum.DECRYPT);
        if (null == key) {
            return -1;
        }
        return writeMasterKey(mKeyIdx, key);

    }

    /**
     * Maps a master key index and work key type to the pad's work key slot. For a double-length
     * master key 2 as PINKEY: 3*18+2*4 = 62, plus 1 = 63, plus 2*4+1 = 72. For a single-length
     * master key 2 as MACKEY: 2*80+8 = 168, plus 1 = 169, plus 8 = 177. Unsupported types return
     * -2.
     */
    private int getWorkIdxByMasterIdx(int mKeyIdx, WorkKeyTypeEnum wKeyType, boolean is3Des) {
        int realIdx;
        if (is3Des)
            realIdx = 3 * 18 + mKeyIdx * 4;
        else
            realIdx = 2 * 80 + mKeyIdx * 4;
        realIdx += 1;

        if (wKeyType == WorkKeyTypeEnum.PINKEY) {
            realIdx += (mKeyIdx * 4 + 1);
            LogUtils.debug("Tmk {}, wKey is tpk,idx {}", mKeyIdx, realIdx);
        } else if (wKeyType == WorkKeyTypeEnum.MACKEY) {
            realIdx += (mKeyIdx * 4 + 0);
            LogUtils.debug("Tmk {}, wKey is tak,idx {}", mKeyIdx, realIdx);
        } else if (wKeyType == WorkKeyTypeEnum.TDKEY) {
            realIdx += (mKeyIdx * 4 + 2);
            LogUtils.debug("Tmk {}, wKey is tdk,idx {}", mKeyIdx, realIdx);
        } else if (wKeyType == WorkKeyTypeEnum.ENCRYPTIONKEY) {
            realIdx += (mKeyIdx * 4 + 3);
            LogUtils.debug("Tmk {}, wKey is enk,idx {}", mKeyIdx, realIdx);
        } else {
            LogUtils.debug("Not support update {}", wKeyType);
            return -2;
        }
        return realIdx;
    }

    /**
     * Stores a work key encrypted under master key mKeyIdx in two exchanges. A decrypt frame first
     * hands the pad the key twice, the copies followed by tags 42 and 43. A store frame then names
     * tag 42 and the computed realIdx twice. SM4 needs exactly 16 bytes and adds a four-byte
     * prefix with a different last byte in each frame.
     */
    int writeWorkKey(int mKeyIdx, WorkKeyTypeEnum wKeyType, byte[] wk, AlgorithmModeEnum algMode) {
        byte[] sendData = new byte[128];
        int pos = 0;
        int ret = 0;
        int keyDataLen;
        int realIdx;
        if ((mKeyIdx > MASTER_KEY_MAX_IDX) || (mKeyIdx < 0)) {
            LogUtils.debug("mKeyIdx err {}", mKeyIdx);
            return -2;
        }
        if (null == wk) {
            LogUtils.debug("wk null");
            return -2;
        }
        keyDataLen = wk.length;
        if ((keyDataLen != DES_LEN) && (keyDataLen != TDES_LEN) && (keyDataLen != TRIPLE_DES_LEN)) {
            LogUtils.debug("wk len err {}", keyDataLen);
            return -2;
        }
        if (AlgorithmModeEnum.SM4 == algMode) {
            if (keyDataLen != TDES_LEN) {
                LogUtils.debug("wk len err {}", keyDataLen);
                return -2;
            }
            //解密来自后台下发的工作密钥
            sendData[pos++] = 1;
            sendData[pos++] = 17;
            sendData[pos++] = 16;
            sendData[pos++] = 0x20;
        }

        // Double- and triple-length keys use the 3DES slot layout; an 8-byte key uses the
        // single-length layout.
        realIdx = getWorkIdxByMasterIdx(mKeyIdx, wKeyType, ((keyDataLen == TDES_LEN) || (keyDataLen == TRIPLE_DES_LEN)));

        // Each key block is index byte, key length and key bytes, then a length byte of 8 (16 for
        // SM4) followed by that many zero bytes left from the fresh buffer. Size example: a
        // 16-byte DES key gives 27 bytes per block plus a tag byte, 56 bytes for both copies; the
        // SM4 case reaches 76, within the 128-byte buffer.
        sendData[pos++] = (wk.length == 8 ? (byte) mKeyIdx : (byte) (mKeyIdx + 0x67));
        sendData[pos++] = (byte) keyDataLen;
        System.arraycopy(wk, 0, sendData, pos, keyDataLen);
        pos += keyDataLen;
        //0x10是代表16字节的数据长度
        if (AlgorithmModeEnum.SM4 == algMode) {
            sendData[pos++] = 16;
            pos += 16;
        } else {
            sendData[pos++] = 8;
            pos += 8;
        }

        sendData[pos++] = 42;

        sendData[pos++] = (wk.length == 8 ? (byte) mKeyIdx : (byte) (mKeyIdx + 0x67));
        sendData[pos++] = (byte) keyDataLen;
        System.arraycopy(wk, 0, sendData, pos, keyDataLen);
        pos += keyDataLen;
        if (AlgorithmModeEnum.SM4 == algMode) {
            sendData[pos++] = 16;
            pos += 16;
        } else {
            sendData[pos++] = 8;
            pos += 8;
        }

        sendData[pos++] = 43;

        // SM4 goes to command 0x15/0xdc and DES to 0x12/0xf9; a non-zero code returns before the
        // store step.
        if (AlgorithmModeEnum.SM4 == algMode) {
            ret = mPinPadFrame.sendFrameData((byte) 0x15, (byte) 0xdc, Arrays.copyOf(sendData, pos), null, 10);
        } else {
            ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xf9, Arrays.copyOf(sendData, pos), null, 10);
        }
        LogUtils.debug("DECRYPT_WK {}", ret);
        if (0 != ret) {
            return ret;
        }
        pos = 0;
        // The buffer is reused, so it is zeroed and pos reset before the store frame is built.
        Arrays.fill(sendData, (byte) 0x00);
        if (AlgorithmModeEnum.SM4 == algMode) {
            sendData[pos++] = 1;
            sendData[pos++] = 17;
            sendData[pos++] = 16;
            sendData[pos++] = 33;
        }

        sendData[pos++] = 42;
        sendData[pos++] = (byte) realIdx;

        sendData[pos++] = 42;
        sendData[pos++] = (byte) realIdx;
        if (AlgorithmModeEnum.SM4 == algMode) {
            // The SM4 store goes through sectionFrameData with timeout 1000, the DES store through
            // sendFrameData with 30.
            ret = mPinPadFrame.sectionFrameData((byte) 0x15, (byte) 0xdc, Arrays.copyOf(sendData, pos), null, 1000);
        } else {
            ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xf8, Arrays.copyOf(sendData, pos), null, 30);
        }
        LogUtils.debug("UPDATE_WK {}", ret);
        return ret;
    }


    /**
     * 使用工作密钥加解密数据
     */
    byte[] desByWorkKey(int mKeyIdx, WorkKeyTypeEnum wKeyType, byte[] data, int dataLen, DesKeyModeEnum desKeyModeEnum, CalcModeEnum calcMode) {
        // Encrypts or decrypts dataLen bytes on the pad with the work key slot from the 3DES
        // layout, via extended frame 0x12/0xdd/0x21. Returns the reply without its first byte
        // (dataLen bytes), or null on bad arguments or a non-zero code.
        byte[] sendData;
        byte desType = 0;
        int pos = 0;
        int ret;
        byte[] outData;
        int realIdx;
        if ((mKeyIdx > MASTER_KEY_MAX_IDX) || (mKeyIdx < 0)) {
            LogUtils.debug("mKeyIdx err {}", mKeyIdx);
            return null;
        }
        if (null == data) {
            LogUtils.debug("data null");
            return null;
        }
        if (data.length < dataLen) {
            LogUtils.debug("data.length < dataLen");
            return null;
        }
        sendData = new byte[dataLen + 16];
        realIdx = getWorkIdxByMasterIdx(mKeyIdx, wKeyType, true);
        // Mode byte: bit 0x80 marks encryption, and 0x01 or 0x02 selects KEY_FIRST or KEY_LAST.
        // Encrypting with KEY_FIRST sends 0x81; decrypting with any other key mode sends 0x00.
        if (calcMode == CalcModeEnum.ENCRYPT)
            desType |= 0x80;

        if (desKeyModeEnum == DesKeyModeEnum.KEY_FIRST)
            desType |= 0x01;
        else if (desKeyModeEnum == DesKeyModeEnum.KEY_LAST)
            desType |= 0x02;
        outData = new byte[dataLen + 1];
        // Payload header is mode byte, slot, then the fixed bytes 1 and 0, followed by the data.
        sendData[pos++] = desType;
        sendData[pos++] = (byte) realIdx;
        sendData[pos++] = (byte) 1;
        sendData[pos++] = 0;
        System.arraycopy(data, 0, sendData, pos, dataLen);
        pos += dataLen;
        ret = mPinPadFrame.sendExtendFrameData((byte) 0x12, (byte) 0xdd, (byte) 0x21, Arrays.copyOf(sendData, pos), 30, outData);
        if (0 != ret) {
            LogUtils.debug("desByWorkKey {}", ret);
            return null;
        }
        return Arrays.copyOfRange(outData, 1, outData.length);
    }

    /**
     * 使用工作密钥计算MAC（E99）
     */
    byte[] calcMacE99(int mKeyIdx, WorkKeyTypeEnum wKeyType, byte[] data, int dataLen) {
        // Computes an 8-byte MAC over dataLen bytes with the work key slot from the 3DES layout,
        // through extended frame 0x15/0xdd/0x22. The 9-byte reply loses its first byte, and null
        // comes back on bad arguments or a non-zero code.
        byte[] sendData;
        byte[] outData;
        int ret;
        int pos = 0;
        int realIdx;
        LogUtils.debug("External Pinpad calcMacE99 keyIndex:{}", mKeyIdx);
        if ((mKeyIdx > MASTER_KEY_MAX_IDX) || (mKeyIdx < 0)) {
            LogUtils.debug("mKeyIdx err {}", mKeyIdx);
            return null;
        }
        if (null == data) {
            LogUtils.debug("data null");
            return null;
        }
        if (data.length < dataLen) {
            LogUtils.debug("data.length < dataLen");
            return null;
        }
        sendData = new byte[dataLen + 16];
        realIdx = getWorkIdxByMasterIdx(mKeyIdx, wKeyType, true);
        outData = new byte[9];
        // Payload is only the slot byte followed by the data; the unused tail of sendData is
        // trimmed by copyOf(pos).
        sendData[pos++] = (byte) realIdx;
        System.arraycopy(data, 0, sendData, pos, dataLen);
        pos += dataLen;
        ret = mPinPadFrame.sendExtendFrameData((byte) 0x15, (byte) 0xdd, (byte) 0x22, Arrays.copyOf(sendData, pos), 30, outData);
        LogUtils.debug("calcMacE99 ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
        if (0 != ret) {
            return null;
        }
        return Arrays.copyOfRange(outData, 1, outData.length);
    }

    /**
     * Same request and reply handling as calcMacE99, differing only in sub-command 0x26.
     */
    byte[] calcMacE919(int mKeyIdx, WorkKeyTypeEnum wKeyType, byte[] data, int dataLen) {
        byte[] sendData;
        byte[] outData;
        int ret;
        int pos = 0;
        int realIdx;
        LogUtils.debug("External Pinpad calcMacE919 keyIndex:{}", mKeyIdx);
        if ((mKeyIdx > MASTER_KEY_MAX_IDX) || (mKeyIdx < 0)) {
            LogUtils.debug("mKeyIdx err {}", mKeyIdx);
            return null;
        }
        if (null == data) {
            LogUtils.debug("data null");
            return null;
        }
        if (data.length < dataLen) {
            LogUtils.debug("data.length < dataLen");
            return null;
        }
        sendData = new byte[dataLen + 16];
        realIdx = getWorkIdxByMasterIdx(mKeyIdx, wKeyType, true);
        outData = new byte[9];
        sendData[pos++] = (byte) realIdx;
        System.arraycopy(data, 0, sendData, pos, dataLen);
        pos += dataLen;
        ret = mPinPadFrame.sendExtendFrameData((byte) 0x15, (byte) 0xdd, (byte) 0x26, Arrays.copyOf(sendData, pos), 30, outData);
        LogUtils.debug("calcMacE919 ret:{}", ret);
        if (0 != ret) {
            return null;
        }
        return Arrays.copyOfRange(outData, 1, outData.length);
    }

    /**
     * SM4 counterpart of desByWorkKey over frame 0x15/0xdc. A prefix 1, 17, 16, 38 precedes the
     * mode byte (1 decrypt, 0 encrypt), the slot, then 1 and 16, then the data. The reply buffer
     * holds five leading bytes before the dataLen result bytes, and those five are dropped.
     */
    byte[] sm4ByWorkKey(int mKeyIdx, WorkKeyTypeEnum wKeyType, byte[] data, int dataLen, CalcModeEnum calcMode) {
        byte[] sendData;
        byte desType = 0;
        int pos = 0;
        int ret;
        byte[] outData;
        int realIdx;
        if ((mKeyIdx > MASTER_KEY_MAX_IDX) || (mKeyIdx < 0)) {
            LogUtils.debug("mKeyIdx err {}", mKeyIdx);
            return null;
        }
        if (null == data) {
            LogUtils.debug("data null");
            return null;
        }
        if (data.length < dataLen) {
            LogUtils.debug("data.length < dataLen");
            return null;
        }
        sendData = new byte[dataLen + 16];
        realIdx = getWorkIdxByMasterIdx(mKeyIdx, wKeyType, true);
        if (calcMode == CalcModeEnum.DECRYPT)
            desType = (byte) 0x01;
        outData = new byte[dataLen + 4 + 1];

        sendData[pos++] = 1;
        sendData[pos++] = 17;
        sendData[pos++] = 16;
        sendData[pos++] = 38;

        sendData[pos++] = desType;
        sendData[pos++] = (byte) realIdx;
        sendData[pos++] = 1;
        sendData[pos++] = 16;
        System.arraycopy(data, 0, sendData, pos, dataLen);
        pos += dataLen;
        ret = mPinPadFrame.sendFrameData((byte) 0x15, (byte) 0xdc, Arrays.copyOf(sendData, pos), outData, 30);
        LogUtils.debug("sm4ByWorkKey ret {}", ret);
        if (0 != ret) {
            return null;
        }
        return Arrays.copyOfRange(outData, 5, outData.length);
    }

    /**
     * 使用主密钥加解密数据
     */
    byte[] calcByMasterKey(int mKeyIdx, byte[] data, int dataLen, AlgorithmModeEnum algMode, CalcModeEnum calcMode) {
        // Encrypts or decrypts with a master key on the pad, zero-padding data to the block size
        // first. For example, 10 bytes become 16 for both DES (8-byte blocks) and SM4 (16-byte
        // blocks), and 20 bytes become 24 for DES and 32 for SM4. The master key slot is always
        // mKeyIdx + 0x67.
        byte[] sendData;
        byte[] fixData;
        int ret;
        byte[] outData;
        byte[] outData1;
        int pos = 0;
        int realIdx;
        if ((mKeyIdx > MASTER_KEY_MAX_IDX) || (mKeyIdx < 0)) {
            LogUtils.debug("mKeyIdx err {}", mKeyIdx);
            return null;
        }
        if (null == data) {
            LogUtils.debug("data null");
            return null;
        }
        if (data.length < dataLen) {
            LogUtils.debug("data.length < dataLen");
            return null;
        }
        sendData = new byte[dataLen + 32];
        //主密钥实际索引偏移0x67
        realIdx = mKeyIdx + 0x67;
        if (AlgorithmModeEnum.SM4 == algMode) {
            fixData = new byte[(dataLen + 15) / 16 * 16];//按16字节补齐
            System.arraycopy(data, 0, fixData, 0, dataLen);//原始数据拷贝到新建的对应加解密长度的数组内
            sendData[pos++] = 1;
            sendData[pos++] = 17;
            sendData[pos++] = 16;
            sendData[pos++] = 37;
            sendData[pos++] = (byte) (calcMode == CalcModeEnum.DECRYPT ? 1 : 0);
            sendData[pos++] = (byte) realIdx;
            sendData[pos++] = 1;
            sendData[pos++] = 0;
        } else {
            fixData = new byte[(dataLen + 7) / 8 * 8];//按8字节补齐
            System.arraycopy(data, 0, fixData, 0, dataLen);//原始数据拷贝到新建的对应加解密长度的数组内
            sendData[pos++] = 0;
            sendData[pos++] = 1;
            sendData[pos++] = (byte) realIdx;
        }
        System.arraycopy(fixData, 0, sendData, pos, fixData.length);
        pos += fixData.length;
        if (AlgorithmModeEnum.SM4 == algMode) {
            // SM4 reply buffer holds five header bytes plus the padded length.
            outData = new byte[fixData.length + 4 + 1];
            ret = mPinPadFrame.sendFrameData((byte) 0x15, (byte) 0xdc, Arrays.copyOf(sendData, pos), outData, 30);
        } else {
            outData = new byte[dataLen + 1];
            // Non-SM4 requests use extended frame 0x12/0xdd with sub-command 0x42 to decrypt or
            // 0x41 to encrypt; the reply buffer holds one status byte plus dataLen bytes.
            ret = mPinPadFrame.sendExtendFrameData((byte) 0x12, (byte) 0xdd, calcMode == CalcModeEnum.DECRYPT ? (byte) 0x42 : 0x41, Arrays.copyOf(sendData, pos), 30, outData);
        }
        // The byte just before the result must be zero: index 0 for DES, index 4 otherwise. Any
        // other value or a non-zero code yields null.
        int offset = (algMode == AlgorithmModeEnum.DES) ? 1 : 5;
        if ((0 != ret) || (0 != outData[offset - 1])) {
            LogUtils.debug("desByWorkKey {}", ret);
            return null;
        }
        outData1 = Arrays.copyOfRange(outData, offset, outData.length);//去掉头部状态字节
        return outData1;
    }

    /**
     * Starts online PIN entry under the PIN key slot of master key mKeyIdx and returns at once
     * with the send result; the outcome reaches listener later through frameListener. Needs 4 <=
     * minLen <= maxLen <= 12, a non-negative timeout, a listener, and at least 8 bytes in
     * panBlock.
     */
    int inputPinExt(int mKeyIdx, AlgorithmModeEnum algModeEnum, int minLen, int maxLen, byte[] panBlock, int timeout, OnPinPadInputListener listener) {
        byte[] rand = new byte[8];
        byte[] sendData = new byte[128];
        int pos = 0;
        int ret;
        int realIdx;
        Random random = new Random(System.currentTimeMillis());

        OnFrameListener frameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                // A non-zero transport code is passed on with null. Status 0 means no PIN was
                // entered and maps to -7003. Status 1 yields a 16-byte PIN block if more than 16
                // bytes came back, else an 8-byte one. Any other status reports 0 with null, and a
                // null data array reports nothing.
                if (retCode != 0) {
                    listener.onInputResult(retCode, null);
                    return;
                }
                if (data != null) {
                    switch (data[0]) {
                        case 0: {
                            LogUtils.debug("PinPad_No_Pin_Input");
                            listener.onInputResult(-7003, null);
                            break;
                        }
                        case 1: {
                            LogUtils.debug("PinPad_Input OK");
                            if (data.length > 16) {
                                listener.onInputResult(0, Arrays.copyOfRange(data, 1, 17));
                            } else {
                                listener.onInputResult(0, Arrays.copyOfRange(data, 1, 9));
                            }
                            break;
                        }
                        default: {
                            LogUtils.debug("PinPad_ Other");
                            listener.onInputResult(0, null);
                            break;
                        }
                    }
                }
            }
        };

        if ((mKeyIdx > MASTER_KEY_MAX_IDX) || (mKeyIdx < 0)) {
            LogUtils.debug("mKeyIdx err {}", mKeyIdx);
            return -2;
        }
        if ((minLen > maxLen) || (minLen < 4) || (maxLen > 12) || (timeout < 0) || (listener == null)) {
            LogUtils.error("param error");
            return -2;
        }

        for (int i = 0; i < rand.length; i++) {
            rand[i] = (byte) random.nextInt(255);
        }

        realIdx = getWorkIdxByMasterIdx(mKeyIdx, WorkKeyTypeEnum.PINKEY, true);
        LogUtils.debug("CMD_PIN_MODE TMK {}, TPK realIdx {}", mKeyIdx, realIdx);
        Arrays.fill(sendData, (byte) 0x00);
        // Payload starts with the slot; DES then sends format 0 and the 8-byte PAN block, 10 bytes
        // in all.
        sendData[pos++] = (byte) realIdx;
        if (algModeEnum == AlgorithmModeEnum.SM4) {
            LogUtils.debug("Alg SM4 pin");
            // SM4 sends format 4 and a 16-byte PAN field whose first 8 bytes stay zero, then
            // trailer 1, 4, 18, for 21 bytes in all.
            sendData[pos++] = 4;
            //SM4的PAN块占16字节，卡号数据放在后8字节
            System.arraycopy(panBlock, 0, sendData, pos + 8, 8);
            pos += 16;
            sendData[pos++] = 1;
            sendData[pos++] = 4;
            sendData[pos++] = 18;
        } else {
            sendData[pos++] = 0;
            System.arraycopy(panBlock, 0, sendData, pos, 8);
            pos += 8;
        }
        // Pending input is flushed before the entry frame so leftover bytes do not come before the
        // asynchronous reply.
        mCommInterface.commClearBuffer();
        ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xe9, Arrays.copyOf(sendData, pos), timeout, frameListener);
        LogUtils.debug("CMD_PIN_MODE {}", ret);
        return ret;
    }


    /**
     * While a signature is active only the signature framer is cancelled. Otherwise a 0x13/0x8c
     * cancel frame goes to the pad first, then the pad framer's own pending wait is cancelled.
     */
    void extPinPadCancel() {
        int ret;
        if (mIsSignning) {
            mElectronicSignComm.cancel();
        } else {
            ret = mPinPadFrame.sendFrameData((byte) 0x13, (byte) 0x8c, null, null, 1);
            LogUtils.debug("CMD_CANCEL {}", ret);
            mPinPadFrame.cancel();
        }
    }

    /**
     * Sends the 0x13/0xbe device info request and returns only its status code; no reply data is
     * kept.
     */
    int extPinPadGetDeviceInfo() {
        int ret = mPinPadFrame.sendFrameData((byte) 0x13, (byte) 0xbe, null, null, 1);
        LogUtils.debug("CMD_GET_DEVICE_INFO {}", ret);
        return ret;
    }


    /**
     * Reads the serial number with sub-code 4 over 0x12/0xdb. The reply must echo 4 in its first
     * byte and 0 in its second, and the serial number is the 11 bytes from offset 2, decoded with
     * the platform default charset. Returns null on any failure.
     */
    String extPinPadGetSn() {
        String sn = null;
        int pos = 0;
        byte[] sendData = new byte[16];
        byte[] outData = new byte[64];
        int ret = -1;
        sendData[pos++] = 4;
        ret = mPinPadFrame.sectionFrameData((byte) 0x12, (byte) 0xdb, Arrays.copyOf(sendData, pos), outData, 1000);
        LogUtils.debug("extPinPadGetSn {}", ret);
        if (ret == 0x00) {
            if ((outData[0] == 4) && (outData[1] == 0x00)) {
                sn = new String(Arrays.copyOfRange(outData, 2, 13));
            }
        }
        return sn;
    }

    /**
     * @param line        开始显示的行数
     * @param starColumn  显示起始列数
     * @param isOpenLight 是否点亮背光
     * @param content     显示的内容
     */
    int pinPadDisp(int line, int starColumn, boolean isOpenLight, byte[] content) {
        int pos = 0;
        if ((line < 1) || (content == null)) {
            return -2;
        }
        byte[] sendData = new byte[128];
        sendData[pos++] = (byte) 0xa0;
        sendData[pos++] = (byte) (line - 1);//行号从0开始
        sendData[pos++] = (byte) starColumn;//存放信息的起始列数
        sendData[pos++] = 0x04;//标准字符显示方式
        if (isOpenLight) {
            sendData[pos++] = 0x1;
        } else {
            sendData[pos++] = 0x0;
        }
        System.arraycopy(content, 0, sendData, pos, content.length);
        pos += content.length;
        sendData[pos++] = 0x0;
        // This call only sends; receiveAckFrame checks the acknowledgement separately.
        int ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xdb, Arrays.copyOf(sendData, pos));
        if (ret != 0) {
            LogUtils.debug("pinPadDisp err {}", ret);
            return -1;
        }
        ret = mPinPadFrame.receiveAckFrame(100);
        if (ret != 0) {
            LogUtils.debug("Ack err ");
            return -1;
        }
        mCommInterface.commClearBuffer();
        mCommInterface.commClose();
        return ret;
    }

    /**
     * Runs signature capture on the signature framer. A 0xd0 start frame with payload 1 must be
     * answered with 0xe0 within 1. Then a 0xa2 frame carrying the sign code waits for 0xb2 up to
     * timeout, with the result delivered through the callback. Returns the start or request code.
     */
    int signature(String signCode, int timeout, OnSignatureListener listener) {
        int ret;
        byte[] outData = new byte[8];
        LogUtils.debug("Enter signature");
        ret = mElectronicSignComm.dealFrameData((byte) 0xd0, new byte[]{0x01}, (byte) 0xe0, outData, 1);
        if (0 != ret) {
            LogUtils.error("Init err{}", ret);
            return ret;
        }
        mIsSignning = true;

        OnFrameListener onFrameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                // Clears the signing flag first so later cancels go to the pad framer again. On
                // success the first three reply bytes are dropped; then the listener is told and a
                // 0xa3/0xb3 frame ends the session, on failure as well.
                mIsSignning = false;
                byte[] signData = null;
                if (retCode == 0) {
                    signData = Arrays.copyOfRange(data, 3, data.length);
                }
                listener.onSignatureResult(retCode, signData);
                mElectronicSignComm.dealFrameData((byte) 0xa3, null, (byte) 0xb3, (byte[]) null, 1000);
            }
        };
        // signCode is sent as bytes in the platform default charset; a failed send resets the
        // signing flag because no callback will clear it.
        ret = mElectronicSignComm.dealFrameData((byte) 0xa2, signCode.getBytes(), (byte) 0xb2, onFrameListener, timeout);
        if (0 != ret) {
            LogUtils.error("call sign err{}", ret);
            mIsSignning = false;
        }
        return ret;
    }


    /**
     * Starts offline PIN entry. Eight random bytes go to the pad in a 0x12/0x8b frame, then a
     * 0x12/0xe9 frame with maxLen and 'U' starts entry. On success, the same random bytes and the
     * returned cipher are stored in both EmvCore and EmvL2 before the listener is told. minLen is
     * only logged.
     */
    int inputOfflinePin(int minLen, int maxLen, int timeout, OnPinPadInputListener listener) {
        int pos = 0;
        LogUtils.debug("External PinPad inputOfflinePin minLen:{} maxLen:{}", minLen, maxLen);
        if ((maxLen > 12) || (timeout < 0) || (listener == null)) {
            LogUtils.error("param error");
            return -2;
        }
        byte[] rand = new byte[8];

        SecureRandom random = new SecureRandom();

        for (int i = 0; i < rand.length; i++) {
            rand[i] = (byte) random.nextInt(255);
        }

        OnFrameListener frameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                // A failed transport code also sends a cancel to the pad before the listener is
                // told.
                if (retCode != 0) {
                    extPinPadCancel();
                    listener.onInputResult(retCode, null);
                    return;
                }
                if (data != null) {
                    switch (data[0]) {
                        case 0: {
                            LogUtils.debug("PinPad_No_Pin_Input");
                            listener.onInputResult(-7003, null);
                            break;
                        }
                        case 1: {
                            LogUtils.debug("PinPad_Input OK");
                            if (data.length > 16) {
                                EmvCore.getInstance().setEmvOfflineCipher(rand, Arrays.copyOfRange(data, 1, 17));
                                EmvL2.getInstance().setEmvOfflineCipher(rand, Arrays.copyOfRange(data, 1, 17));
                                listener.onInputResult(0, Arrays.copyOfRange(data, 1, 17));
                            } else {
                                EmvCore.getInstance().setEmvOfflineCipher(rand, Arrays.copyOfRange(data, 1, 9));
                                EmvL2.getInstance().setEmvOfflineCipher(rand, Arrays.copyOfRange(data, 1, 9));
                                listener.onInputResult(0, Arrays.copyOfRange(data, 1, 9));
                            }
                            break;
                        }
                        default: {
                            LogUtils.debug("PinPad_ Other");
                            listener.onInputResult(0, null);
                            break;
                        }
                    }
                }
            }
        };

        // The random bytes are sent before entry starts; a non-zero code returns without starting
        // it.
        int ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0x8b, rand, null, 10);
        LogUtils.debug("send data ret:{}", ret);
        if (0 != ret) {
            return ret;
        }

        byte[] sendData = new byte[2];
        sendData[pos++] = (byte) maxLen;
        sendData[pos++] = (byte) 'U';
        ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xe9, sendData, timeout, frameListener);
        LogUtils.debug("inputOfflinePin ret:{}", ret);
        return ret;
    }

    /**
     * Same two-frame sequence and checks as inputOfflinePin. On success the 8-byte cipher is
     * decrypted locally with DES under the random bytes and rebuilt as a hex string: the fixed
     * prefix 1234, six PIN digits and the transaction ISN text. That string is converted back to
     * bytes for the listener.
     */
    int inputOnlinePinEps(int minLen, int maxLen, int timeout, byte[] transactionISN, OnPinPadInputListener listener) {
        int pos = 0;
        LogUtils.debug("External PinPad inputOfflinePin minLen:{} maxLen:{}", minLen, maxLen);
        if ((maxLen > 12) || (timeout < 0) || (listener == null)) {
            LogUtils.error("param error");
            return -2;
        }
        byte[] rand = new byte[8];

        SecureRandom random = new SecureRandom();

        for (int i = 0; i < rand.length; i++) {
            rand[i] = (byte) random.nextInt(255);
        }

        OnFrameListener frameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                if (retCode != 0) {
                    extPinPadCancel();
                    listener.onInputResult(retCode, null);
                    return;
                }
                if (data != null) {
                    switch (data[0]) {
                        case 0: {
                            LogUtils.debug("PinPad_No_Pin_Input");
                            listener.onInputResult(-7003, null);
                            break;
                        }
                        case 1: {
                            LogUtils.debug("PinPad_Input OK");
                            byte[] cipherPin;
                            byte[] pin;
                            cipherPin = Arrays.copyOfRange(data, 1, 9);
                            pin = Des.des_decrypt(rand, cipherPin);
                            // pin[0] is the digit count and the following bytes are hex-encoded
                            // digits. For a count of 4 with bytes 0x12 0x34, the digits 1234 are
                            // left-padded with two zeros, giving 1234 then 001234 then the ISN. A
                            // count of 6 or more keeps only the first six digits.
                            int len = pin[0];
                            String strPin = ByteUtils.byteArray2HexString(Arrays.copyOfRange(pin, 1, pin.length));
                            StringBuilder sb = new StringBuilder("1234");
                            if (len >= 6) {
                                sb.append(strPin.substring(0, 6));
                            } else {
                                for (int i = 0; i < 6 - len; i++) {
                                    sb.append("0");
                                }
                                sb.append(strPin.substring(0, len));
                            }
                            // The ISN is appended as its ASCII text, and the whole string is then
                            // parsed as hex.
                            String isn = ByteUtils.asciiByteArray2String(transactionISN);
                            sb.append(isn);
                            listener.onInputResult(0, ByteUtils.hexString2ByteArray(sb.toString()));
                            break;
                        }
                        default: {
                            LogUtils.debug("PinPad_ Other");
                            listener.onInputResult(0, null);
                            break;
                        }
                    }
                }
            }
        };

        int ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0x8b, rand, null, 10);
        LogUtils.debug("send data ret:{}", ret);
        if (0 != ret) {
            return ret;
        }

        byte[] sendData = new byte[2];
        sendData[pos++] = (byte) maxLen;
        sendData[pos++] = (byte) 'U';
        ret = mPinPadFrame.sendFrameData((byte) 0x12, (byte) 0xe9, sendData, timeout, frameListener);
        LogUtils.debug("inputOfflinePin ret:{}", ret);
        return ret;
    }
}
