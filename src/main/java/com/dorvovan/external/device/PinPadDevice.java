/*
 * Drives an external PIN pad over a CommInterface link: each public operation packs a command
 * payload, sends it as a FrameData through a ZeroOneObserver, and turns the reply into a status
 * code, a byte array or a string. Synchronous calls go through the private execCmd, which blocks
 * on a CountDownLatch and passes the reply back through mRespList. inputPin and inputPinRsa use
 * the threaded execCmd overload, which reports through an OnFrameListener. open must succeed
 * first, because it creates mSubject and reads the device info string; the isKd05 flag set from
 * that reply chooses the payload layout in every call that branches on it. All state lives in one
 * shared instance, and close clears it so isDeviceClosed reports true again.
 */
package com.dorvovan.external.device;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.ZeroOneObserver;
import com.dorvovan.external.comm.ZeroOneSubject;
import com.dorvovan.external.protocol.FrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PinPadDevice implements Device {

    private static final int SM4_LEN = 16;
    private static final int SINGLE_DES_LEN = 8;
    private static final int TRIPLE_DES_LEN = 16;

    /**
     * Created eagerly; getInstance returns this one object, so every caller shares the link, the
     * subject, the flag and the response map below.
     */
    private static PinPadDevice instance = new PinPadDevice();
    /**
     * Holds the last reply per command, keyed by the binary-string form of the command byte; the
     * synchronous execCmd observer writes entries, and getRespFrame reads an entry and resets it
     * to null.
     */
    private Map<String, FrameData> mRespList = new HashMap<>();
    private CommInterface mCommInterface;

    /**
     * True only when open read a device info string that uppercases to "4202SCPU"; it is set in
     * open and close does not reset it.
     */
    private boolean isKd05 = false;

    private ZeroOneSubject mSubject;
    private Context mContext;
    /**
     * USB CDC link found by open(Context); while it is set, a later open(Context) returns 0
     * without reopening. It is cleared when opening fails and in close.
     */
    private CommInterface mUsbCdc = null;
    /**
     * Product and vendor IDs passed to DeviceHelper.getUsbCdc; setUsbConfig replaces them.
     */
    private int mPid = 0x8a01;
    private int mVid = 0x294A;

    private PinPadDevice() {
    }

    public static PinPadDevice getInstance() {
        return instance;
    }

    /**
     * Takes effect only for a later open(Context) that runs while mUsbCdc is null, because only
     * then is a device looked up with these IDs.
     */
    public void setUsbConfig(int vid, int pid) {
        mPid = pid;
        mVid = vid;
    }

    /**
     * Returns -1 when DeviceHelper finds no link for mVid/mPid, otherwise the result of
     * open(CommInterface); on a non-zero result mUsbCdc is dropped so the next call searches
     * again.
     */
    public int open(Context context) {
        mContext = context;
        if (mUsbCdc == null) {
            mUsbCdc = DeviceHelper.getUsbCdc(mContext, mVid, mPid);
            if (mUsbCdc == null) {
                return -1;
            }
            int ret = open(mUsbCdc);
            if (ret != 0) {
                mUsbCdc = null;
            }
            return ret;
        } else {
            return 0;
        }
    }

    @Override
    public int open(CommInterface commInterface) {
        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }

        mCommInterface = commInterface;
        // Closing first lets open be called on a link that is already open and restart it from a
        // fresh state.
        mCommInterface.commClose();
        int ret = mCommInterface.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
            return ret;
        }
        // Drops replies left from a previous session; the new subject must exist before
        // getDeviceInfo runs, because isDeviceClosed checks mSubject.
        mRespList.clear();
        mSubject = new ZeroOneSubject(mCommInterface);
        String device = getDeviceInfo();
        LogUtils.error("device = {}", device);
        isKd05 = (device != null && "4202SCPU".equals(device.toUpperCase()));
        return ret;
    }

    /**
     * get device info
     *
     * @return device info or null
     */
    public String getDeviceInfo() {
        // At most 0x30 (48) reply bytes are kept; execCmd truncates a longer reply to the buffer
        // length.
        byte[] data = new byte[0x30];
        LogUtils.error("Enter getDeviceInfo");
        if (isDeviceClosed()) {
            return null;
        }
        // receiveType 0 lets the first 0x20 frame end the wait; the byte count execCmd returns
        // becomes the string length (0 gives an empty string), decoded with the platform default
        // charset. Any negative result (send failure or error frame -1, timeout -3) gives null.
        int ret = execCmd(0, (byte) 0x13, (byte) 0xAF, null, data, 300);
        if (ret < 0) {
            LogUtils.error("execCmd = {}", ret);
            return null;
        } else {
            return new String(Arrays.copyOfRange(data, 0, ret));
        }
    }

    /**
     * get sn
     *
     * @return sn (11 bytes) or null
     */
    public String getDeviceSn() {
        byte[] sendData = new byte[16];
        byte[] outData = new byte[64];
        LogUtils.error("Enter getDeviceSn");
        if (isDeviceClosed()) {
            return null;
        }
        int offset = 0;
        sendData[offset++] = 0x04; // get sn
        // The execCmd result is only logged; a failed or timed-out call leaves outData zeroed, so
        // the check below fails and null is returned.
        int ret =
                execCmd(1, (byte) 0x12, (byte) 0xDB, Arrays.copyOf(sendData, offset), outData,
                        1000);
        LogUtils.debug("getDeviceSn | execCmd = {}", ret);
        String sn = null;
        // The reply must echo 0x04 with status 0x00; the 11 serial bytes follow at offsets 2 to
        // 12.
        if (outData[0] == 0x04 && outData[1] == 0x00) {
            sn = new String(Arrays.copyOfRange(outData, 2, 2 + 11));
            LogUtils.debug("SN = {}", sn);
        }
        return sn;
    }


    /**
     * write master key, 0 = success, other = fail
     *
     * @param mKeyIdx   key index
     * @param mk        if SINGLE_DES_LEN(8), single mk; if TRIPLE_DES_LEN(16), double mk
     * @param algorithm 0:des, 1:sm4
     * @return ErrorCode
     */
    public int writeMasterKey(final int mKeyIdx, final byte[] mk, int algorithm) {
        byte[] sendData = new byte[128];
        byte[] outData = new byte[64];
        int offset = 0;
        LogUtils.error("Enter writeMasterKey");
        if (isDeviceClosed()) {
            return -1;
        }
        int ret;
        if (isKd05) {
            // Example: algorithm 1 gives type 3 whatever the key length; DES with an 8-byte key
            // gives 0, and DES with a 16-byte key gives 1.
            int keyType = (algorithm == 1) ? 3 : ((mk.length == 8) ? 0 : 1);

            sendData[offset++] = (byte) 0x90;
            sendData[offset++] = (byte) keyType;// 0: single 1: double 3: SM4
            sendData[offset++] = (byte) (mKeyIdx);
            sendData[offset++] = (byte) mk.length;// 8 or 16

            System.arraycopy(mk, 0, sendData, offset, mk.length);
            offset += mk.length;

            ret = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(sendData, offset),
                    outData, 3000);
            LogUtils.debug("execCmd {}", ret);
            // Success needs at least one reply byte and a status byte of 0; every other outcome
            // becomes -1.
            ret = (ret < 1 || outData[0] != 0) ? -1 : 0;
        } else {
            // Keys of 8 bytes use the index as given, and longer keys are shifted by 0x67; for
            // example index 2 with a 16-byte key becomes 0x69.
            byte realMasterKeyIdx = (mk.length == 8) ? (byte) (mKeyIdx) : (byte) (mKeyIdx + 0x67);
            // First step: command 0xEE with nine 0xFF bytes. A non-zero result stops here, before
            // any key bytes are sent.
            Arrays.fill(sendData, 0, 9, (byte) 0xFF);
            ret = execCmd(0, (byte) 0x12, (byte) 0xEE, Arrays.copyOf(sendData, 9),
                    null, 100);
            LogUtils.debug("UPDATE_MK_MODE {}", ret);
            if (ret != 0) {
                return ret;
            }

            // Second step reuses the buffer, with the index in byte 0 followed by the key, so the
            // payload is mk.length + 1 bytes (17 for a 16-byte key). With outData null, execCmd
            // returns 0 for a normal reply, -1 for an error frame and -3 on timeout.
            sendData[0] = realMasterKeyIdx;
            System.arraycopy(mk, 0, sendData, 1, mk.length);
            ret = execCmd(0, (byte) 0x12, (byte) 0xFB, Arrays.copyOf(sendData, mk.length + 1), null, 500);
            LogUtils.debug("UPDATE_MK {}", ret);
        }
        return ret;
    }

    public int writeEncMasterKey(final int mKeyIdx, final int decryptIdx, final int algType, final byte[] mk) {
        byte[] outData = new byte[1024];
        byte[] sendData = new byte[128];
        int offset = 0;
        int ret;
        LogUtils.error("Enter writeEncMasterKey");
        if (isDeviceClosed()) {
            return -1;
        }
        if (isKd05) {
            // Payload: opcode 0x97 for algType 1 and 0x93 otherwise, then 0x00, decryptIdx, the
            // target index mKeyIdx, two zero bytes, the length of mk, 0x00 and mk itself.
            sendData[offset++] = (algType == 1) ? (byte) 0x97 : (byte) 0x93;
            sendData[offset++] = 0x00;//加密模式
            sendData[offset++] = (byte) decryptIdx;//加密使用的主密钥索引

            sendData[offset++] = (byte) mKeyIdx;//被加密的主密钥索引
            sendData[offset++] = 0;
            sendData[offset++] = 0x00;
            sendData[offset++] = (byte) mk.length;
            sendData[offset++] = 0x00;

            System.arraycopy(mk, 0, sendData, offset, mk.length);
            offset += mk.length;
            ret = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(sendData, offset),
                    outData, 3000);
            // Success is mapped to 0; otherwise the status byte is logged and the raw execCmd
            // value is returned.
            if (ret > 0 && outData[0] == 0) {
                ret = 0;
            } else {
                LogUtils.error(" result = {}", outData[0]);
            }
        } else {
            // mk is passed through calcByMasterKey in mode 1 under decryptIdx, and its output is
            // written with writeMasterKey. That method's index rule then depends on the output
            // length, which for SM4 is mk padded to 16 bytes.
            byte[] enc = calcByMasterKey(decryptIdx, mk, algType, 1);
            if (enc == null) {
                return -1;
            }
            ret = writeMasterKey(mKeyIdx, enc, algType);
        }
        LogUtils.debug("writeEncMasterKey ret = {}", ret);
        return ret;
    }

    /**
     * Does not branch on isKd05. It sends mode byte 0x03 plus eight 0xFF bytes, then writes mk at
     * mKeyIdx without the 0x67 shift that writeMasterKey applies to 16-byte keys.
     */
    public int writeEncMasterKey(final int mKeyIdx, final byte[] mk) {
        byte[] sendData = new byte[128];
        LogUtils.error("Enter writeEncMasterKey");
        if (isDeviceClosed()) {
            return -1;
        }
        sendData[0] = 0x03;
        Arrays.fill(sendData, 1, 9, (byte) 0xFF);
        int ret = execCmd(0, (byte) 0x12, (byte) 0xEE, Arrays.copyOf(sendData, 9),
                null, 500);
        LogUtils.debug("UPDATE_MK_MODE {}", ret);
        if (ret != 0) {
            return ret;
        }
        sendData[0] = (byte) mKeyIdx;
        System.arraycopy(mk, 0, sendData, 1, mk.length);
        ret = execCmd(0, (byte) 0x12, (byte) 0xFB, Arrays.copyOf(sendData, mk.length + 1), null, 500);
        LogUtils.debug("UPDATE_MK {}", ret);
        return ret;
    }

    /**
     * use master key to en/decrypt data
     *
     * @param mKeyIdx master key index
     * @param data    data
     * @param algType 0:des 1:sm4
     * @param mode    calculation mode
     * @return result data or null
     */
    public byte[] calcByMasterKey(final int mKeyIdx, final byte[] data, final int algType, final int mode) {
        LogUtils.error("Enter calcByMasterKey");
        if (isDeviceClosed()) {
            return null;
        }
        if (data == null) {
            LogUtils.debug("data null");
            return null;
        }
        int offset = 0;
        int dataLen = data.length;
        byte[] tmpDataBuf;
        // The 32 spare bytes cover the headers: at most 8 header bytes on either path, plus up to
        // 15 bytes of padding on the SM4 path.
        byte[] sendData = new byte[dataLen + 32];

        if (isKd05) {
            // Layout: opcode (0x96 for SM4, 0x92 otherwise), mode, index, 0x00, two-byte
            // big-endian data length, 0x00, data. For example, 300 bytes give the length bytes
            // 0x01, 0x2C.
            sendData[offset++] = (algType == 1) ? (byte) 0x96 : (byte) 0x92;
            sendData[offset++] = (byte) mode;//加密模式

            sendData[offset++] = (byte) mKeyIdx;//主密钥索引
            sendData[offset++] = 0x00;

            sendData[offset++] = (byte) (dataLen / 256);
            sendData[offset++] = (byte) (dataLen % 256);
            sendData[offset++] = 0x00;

            System.arraycopy(data, 0, sendData, offset, dataLen);
            offset += dataLen;
            // The reply is a status byte followed by the result; the buffer holds dataLen + 1
            // bytes, so the result keeps the input length, and a shorter reply leaves trailing
            // zeros.
            tmpDataBuf = new byte[dataLen + 1];
            int ret = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(sendData, offset),
                    tmpDataBuf, 3000);
            // Null when there is no reply data or the status byte is non-zero.
            if ((ret <= 0) || (tmpDataBuf[0] != 0)) {
                LogUtils.error(" result = {}", tmpDataBuf[0]);
                tmpDataBuf = null;
            } else {
                tmpDataBuf = Arrays.copyOfRange(tmpDataBuf, 1, tmpDataBuf.length);
            }
        } else {
            // Always shifts the index by 0x67, unlike writeMasterKey, which shifts only for keys
            // longer than 8 bytes.
            byte realMasterKeyIdx = (byte) (mKeyIdx + 0x67);
            byte[] realData;
            if (1 == algType) { // support sm4
                // Rounds the length up to a multiple of 16 and pads with zeros: 20 bytes become
                // 32, 16 stay 16.
                realData = new byte[(dataLen + 16 - 1) / 16 * 16];
                System.arraycopy(data, 0, realData, 0, dataLen);

                sendData[offset++] = 0x01;
                sendData[offset++] = 0x11;
                sendData[offset++] = (byte) 0x10;
                // In this header the key type byte is 0x25 (0x20 | 0x05), which marks a master
                // key.
                sendData[offset++] = (byte) (0x20 | 0x05); // key type master key
                sendData[offset++] = (byte) mode;
                sendData[offset++] = realMasterKeyIdx; // key index
                sendData[offset++] = 0x01;
                sendData[offset++] = 0x00;
            } else {
                // Pads with zeros to a multiple of 8, so 20 bytes become 24; the opcode is 0x42
                // when mode is 1 and 0x41 for any other mode.
                realData = new byte[(dataLen + 8 - 1) / 8 * 8];
                System.arraycopy(data, 0, realData, 0, dataLen);
                sendData[offset++] = (byte) (mode == 1 ? 0x42 : 0x41);
                sendData[offset++] = 0x00;
                sendData[offset++] = 0x01;
                sendData[offset++] = realMasterKeyIdx;
            }

            System.arraycopy(realData, 0, sendData, offset, realData.length);
            offset += realData.length;
            int ret;
            if (1 == algType) {
                // SM4 replies have 5 leading bytes before the result and DES replies 1. The buffer
                // is sized from the padded length, so the result is at most realData.length bytes.
                tmpDataBuf = new byte[realData.length + 4 + 1];
                byte cmd = (byte) 0xdc;
                ret = execCmd(1, (byte) 0x15, cmd, Arrays.copyOf(sendData, offset), tmpDataBuf,
                        3000);
            } else {
                // The DES reply buffer holds one leading byte plus dataLen bytes.
                tmpDataBuf = new byte[dataLen + 1];
                ret = execCmd(1, (byte) 0x12, (byte) 0xDD,
                        Arrays.copyOf(sendData, offset), tmpDataBuf, 3000);
            }
            // result data starts after the status bytes
            offset = (algType == 0) ? 1 : 5;
            // Only a non-positive result gives null; on this path the leading bytes are stripped
            // without checking them as a status.
            if (ret <= 0) {
                LogUtils.debug("desByWorkKey {}", ret);
                tmpDataBuf = null;
            } else {
                LogUtils.debug("desByWorkKey {}", offset);
                LogUtils.debug("desByWorkKey {}", tmpDataBuf.length);
                tmpDataBuf = Arrays.copyOfRange(tmpDataBuf, offset, tmpDataBuf.length);
            }
        }

        return tmpDataBuf;
    }

    /**
     * write work key, support single/double key,
     * first step to decrypt wk than update wk
     *
     * @param mKeyIdx   main key index
     * @param wKeyIdx   work key index
     * @param wk        encrypt work key
     * @param algorithm 0:des  1:sm4
     * @return ErrorCode
     */
    public int writeWorkKey(final int mKeyIdx, final int wKeyIdx, final byte[] wk, int algorithm) {
        byte[] sendData = new byte[128];
        byte[] outData = new byte[128];
        int offset = 0;
        LogUtils.error("Enter writeWorkKey");
        LogUtils.error("mKeyIdx = {}; wKeyIdx = {}", mKeyIdx, wKeyIdx);
        if (isDeviceClosed()) {
            return -1;
        }
        if (wk == null) {
            LogUtils.debug("wk null");
            return -2;
        }
        // Both paths accept only 8- or 16-byte keys; null or any other length returns -2 before
        // anything is sent.
        int keyDataLen = wk.length;
        if ((keyDataLen != SINGLE_DES_LEN) && (keyDataLen != TRIPLE_DES_LEN)) {
            LogUtils.debug("wk len err {}", keyDataLen);
            return -2;
        }
        if (isKd05) {
            // Type as in writeMasterKey. The frame is 0x91, type, master index, work index, a zero
            // check flag, the key length, a zero check-byte count, 0x00 and the key.
            int keyType = (algorithm == 1) ? 3 : (wk.length == 8) ? 0 : 1;

            sendData[offset++] = (byte) 0x91;
            sendData[offset++] = (byte) keyType;
            sendData[offset++] = (byte) (mKeyIdx);
            sendData[offset++] = (byte) (wKeyIdx);
            sendData[offset++] = 0x00; // 密钥校验和验证标志
            sendData[offset++] = (byte) wk.length;
            sendData[offset++] = 0x00; // 密钥校验和字节数
            sendData[offset++] = 0x00;

            System.arraycopy(wk, 0, sendData, offset, wk.length);
            offset += wk.length;

            int ret = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(sendData, offset),
                    outData, 3000);
            // Maps an empty reply or a non-zero status byte to -1, and success to 0.
            ret = (ret <= 0 || outData[0] != 0) ? -1 : 0;
            if (ret != 0) {
                LogUtils.error(" result = {}", outData[0]);
            }
            return ret;
        } else {
            // Same index rule as writeMasterKey: 8-byte keys keep the index, and 16-byte keys add
            // 0x67.
            byte realMasterKeyIdx = (wk.length == 8) ? (byte) (mKeyIdx) : (byte) (mKeyIdx + 0x67);
            /////////////////////////1 DECRYPT_WK////////////////////////////////
            int cmd2;
            if (1 == algorithm) {
                // The SM4 path needs a 16-byte key, so 8-byte keys return -2 here.
                if (keyDataLen != TRIPLE_DES_LEN) {
                    LogUtils.debug("wk len err {}", keyDataLen);
                    return -2;
                }
                sendData[offset++] = 0x01;// cipher data
                sendData[offset++] = 0x11;
                sendData[offset++] = (byte) TRIPLE_DES_LEN;
                sendData[offset++] = (byte) 0x20;// key type

                cmd2 = 0xDC;
            } else {
                cmd2 = 0xF9;
            }

            // The step-one payload carries the key twice, each copy preceded by index and length
            // and followed by a check-length byte (8 for DES, 16 for SM4) and that many zero
            // bytes. The zero bytes are skipped by advancing offset, which works because sendData
            // is newly allocated. The first copy is followed by slot byte 0x2A and the second by
            // 0x2B; an 8-byte DES key gives a 40-byte payload, and a 16-byte SM4 key gives 76.
            sendData[offset++] = (byte) realMasterKeyIdx;
            sendData[offset++] = (byte) keyDataLen;
            System.arraycopy(wk, 0, sendData, offset, keyDataLen);
            offset += keyDataLen;

            if (1 == algorithm) {
                sendData[offset++] = (byte) 0x10;// cipher lrc check data
                offset += 16;
            } else {
                sendData[offset++] = (byte) 0x08;// cipher lrc check data
                offset += 8;
            }

            sendData[offset++] = 0x2A;// temporary key index
            sendData[offset++] = (byte) realMasterKeyIdx;
            sendData[offset++] = (byte) keyDataLen;
            System.arraycopy(wk, 0, sendData, offset, keyDataLen);
            offset += keyDataLen;

            if (1 == algorithm) {
                sendData[offset++] = (byte) 0x10;// plain lrc check data
                offset += 16;
            } else {
                sendData[offset++] = (byte) 0x08;// plain lrc check data
                offset += 8;
            }

            sendData[offset++] = 0x2B;// temporary key index + 1
            int ret;
            // SM4 goes in frame 0x15 with command 0xDC; DES goes in frame 0x12 with cmd2, which is
            // 0xF9.
            if (1 == algorithm) {
                ret = execCmd(1, (byte) 0x15, (byte) cmd2, Arrays.copyOf(sendData, offset), outData,
                        1000);
            } else {
                ret = execCmd(1, (byte) 0x12, (byte) cmd2, Arrays.copyOf(sendData, offset),
                        outData, 1000);
            }
            LogUtils.debug("DECRYPT_WK {}", ret);
            // Only a negative result stops the sequence; the reply bytes are not inspected.
            if (ret < 0) {
                return ret;
            }

            //////////////////2UPDATE_WK/////////////////////////////////
            Arrays.fill(sendData, (byte) 0x00);
            offset = 0;
            if (1 == algorithm) {
                sendData[offset++] = 0x01;// 密文数据
                sendData[offset++] = 0x11;
                sendData[offset++] = (byte) TRIPLE_DES_LEN;
                sendData[offset++] = (byte) (0x20 | 0x01); // work key type
            }
            // temporary key index, work key index
            sendData[offset++] = 0x2A;
            sendData[offset++] = (byte) wKeyIdx;
            sendData[offset++] = 0x2A;
            sendData[offset++] = (byte) wKeyIdx;

            if (1 == algorithm) {
                ret = execCmd(1, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(sendData, offset),
                        outData, 1000);
            } else {
                ret = execCmd(1, (byte) 0x12, (byte) 0xF8, Arrays.copyOf(sendData, offset),
                        outData, 1000);
            }
            LogUtils.debug("UPDATE_WK {}", ret);
            // Any non-negative result counts as success and is reported as 0.
            if (ret < 0) {
                return ret;
            }
            return 0;
        }
    }

    /**
     * des/de-des use work key
     *
     * @param wKeyIdx    work key index
     * @param data       need crypt/de-crypt data, must != null
     * @param desKeyMode key mode, 1 or 2 sets the matching type bit
     * @param desMode    calc mode, 0 sets the 0x80 type bit
     * @return decrypt/de-crypt data or null
     */
    public byte[] desByWorkKey(int wKeyIdx, byte[] data, final int desKeyMode, final int desMode) {
        // Does not branch on isKd05, so the same payload is sent to both kinds of device.
        LogUtils.error("Enter desByWorkKey");
        if (data == null) {
            LogUtils.debug("data null");
            return null;
        }
        if (isDeviceClosed()) {
            return null;
        }

        byte desType = 0x00;
        int dataLen = data.length;
        int offset = 0;
        byte[] tmpDataBuf;
        byte[] sendData = new byte[dataLen + 16];

        // Example: desMode 0 with desKeyMode 2 gives 0x82, and desMode 1 with desKeyMode 0 gives
        // 0x00; other desKeyMode values set neither low bit.
        if (desMode == 0) {
            desType |= 0x80;
        }
        if (desKeyMode == 1) {
            desType |= 0x01;
        } else if (desKeyMode == 2) {
            desType |= 0x02;
        }

        tmpDataBuf = new byte[dataLen + 1];
        // Payload: 0x21, desType, work key index, 0x01, 0x00, then the data unpadded.
        sendData[offset++] = 0x21;//TEK计算，使用工作密钥计算
        sendData[offset++] = desType;
        sendData[offset++] = (byte) wKeyIdx;
        sendData[offset++] = 0x01;//数据来源
        sendData[offset++] = 0x00;
        System.arraycopy(data, 0, sendData, offset, dataLen);
        offset += dataLen;

        //des
        byte frameId = (dataLen > 128) ? (byte) 0x15 : (byte) 0x12;
        // The wait is at least 1000 ms and grows with the data length, in milliseconds, once the
        // data exceeds 1000 bytes.
        int ret = execCmd(1, frameId, (byte) 0xDD, Arrays.copyOf(sendData, offset),
                tmpDataBuf, Math.max(dataLen, 1000));
        // Only a negative result gives null. The first reply byte is dropped without being
        // checked, so the result is always dataLen bytes long.
        if (ret < 0) {
            LogUtils.debug("desByWorkKey {}", ret);
            return null;
        } else {
            return Arrays.copyOfRange(tmpDataBuf, 1, tmpDataBuf.length);
        }
    }

    /**
     * en/de sm4 use work key
     *
     * @param wKeyIdx work key index
     * @param data    need crypt/de-crypt data, must != null
     * @param desMode 0: encrypt, 1:de-encrypt
     * @return decrypt/de-crypt data or null
     */
    public byte[] sm4ByWorkKey(final int wKeyIdx, final byte[] data, final int desMode) {
        LogUtils.error("Enter sm4ByWorkKey");
        if (data == null) {
            LogUtils.debug("data null");
            return null;
        }
        if (isDeviceClosed()) {
            return null;
        }

        byte desType = 0x00;
        int offset = 0;
        int dataLen = data.length;
        byte[] tmpDataBuf;
        byte[] sendData = new byte[dataLen + 16];

        if (isKd05) {
            // Opcode 0x97 when desMode is 1 and 0x96 otherwise; the mode byte here is fixed at
            // 0x01, whereas calcByMasterKey sends its mode argument in this position.
            sendData[offset++] = (desMode == 1) ? (byte) 0x97 : (byte) 0x96;//加解密指令
            sendData[offset++] = 0x01;//加密模式
            sendData[offset++] = (byte) wKeyIdx;//工作密钥索引

            sendData[offset++] = 0;

            sendData[offset++] = (byte) (dataLen / 256);
            sendData[offset++] = (byte) (dataLen % 256);
            sendData[offset++] = 0x00;

            System.arraycopy(data, 0, sendData, offset, dataLen);
            offset += dataLen;
            tmpDataBuf = new byte[dataLen + 1];
            int ret = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(sendData, offset), tmpDataBuf,
                    Math.max(dataLen, 3000));
            LogUtils.debug(" execCmd = {}", ret);
            // Null when there is no reply data or the status byte is non-zero; otherwise the bytes
            // after the status.
            if (ret <= 0 || tmpDataBuf[0] != 0) {
                LogUtils.error(" result = {}", tmpDataBuf[0]);
                tmpDataBuf = null;
            } else {
                tmpDataBuf = Arrays.copyOfRange(tmpDataBuf, 1, tmpDataBuf.length);
            }
        } else {
            // Only desMode 1 sets desType to 0x01; every other value leaves it 0.
            if (1 == desMode) {
                desType = 0x01;// 解密
            }

            // The reply carries 5 leading bytes before the dataLen-byte result; they are dropped
            // below.
            tmpDataBuf = new byte[dataLen + 4 + 1];

            sendData[offset++] = 0x01;// 密文数据
            sendData[offset++] = 0x11;
            sendData[offset++] = (byte) 0x10;
            // The key type byte here is 0x26, compared with 0x25 for the master key in
            // calcByMasterKey and 0x21 in writeWorkKey's update step.
            sendData[offset++] = (byte) (0x20 | 0x06);
            sendData[offset++] = desType;
            sendData[offset++] = (byte) wKeyIdx;

            sendData[offset++] = 0x01;// plain data
            sendData[offset++] = 0x10;

            // On this path the data is not padded, unlike in calcByMasterKey.
            System.arraycopy(data, 0, sendData, offset, dataLen);
            offset += dataLen;

            int ret = execCmd(1, (byte) 0x15, (byte) 0xdc, Arrays.copyOf(sendData, offset),
                    tmpDataBuf, Math.max(dataLen, 3000));
            LogUtils.debug("sm4ByWorkKey ret {}", ret);
            // Only a negative result gives null; the 5 leading bytes are not checked.
            if (ret < 0) {
                return null;
            } else {
                return Arrays.copyOfRange(tmpDataBuf, 5, tmpDataBuf.length);
            }
        }
        return tmpDataBuf;
    }

    /**
     * Builds a MAC on the host side from two device encryptions under work key wk. It zero-pads
     * the data to blockLen (8 for alg 0, 16 otherwise), folds all blocks together with
     * ByteUtils.xor8, and takes the uppercased hex-string form of the fold as bytes. It then
     * encrypts the first blockLen of those bytes, folds the result with the second blockLen,
     * encrypts again, and returns the first blockLen bytes of that result's uppercased hex-string
     * form. Null data, a null from xor8 or a failed encryption yields null.
     */
    private byte[] ecb(int wk, int alg, final byte[] data) {
        if (data == null) {
            return null;
        }
        int blockLen = (alg == 0) ? 8 : 16;
        // Example: 20 bytes with alg 0 pad to 24, giving 3 blocks of 8.
        byte[] srcData = new byte[(data.length + blockLen - 1) / blockLen * blockLen];
        System.arraycopy(data, 0, srcData, 0, data.length);
        LogUtils.debug("ecb srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(srcData));

        byte[] tmp;
        byte[] tmpXor = new byte[blockLen];
        final int times = srcData.length / blockLen;
        for (int i = 0; i < times; i++) {
            tmpXor = ByteUtils.xor8(tmpXor, Arrays.copyOfRange(srcData, i * blockLen, i * blockLen + blockLen));
            if (tmpXor == null) {
                return null;
            }
        }

        LogUtils.debug("final Xor result {}", ByteUtils.byteArray2HexString(tmpXor));
        byte[] tmpXorAsc = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(tmpXor).toUpperCase());
        LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpXorAsc));
        if (alg == 1) {
            // Both calls encrypt: sm4ByWorkKey with desMode 0, and desByWorkKey with desKeyMode 0
            // and desMode 0, which sends desType 0x80.
            tmp = sm4ByWorkKey(wk, Arrays.copyOfRange(tmpXorAsc, 0, blockLen), 0);
        } else {
            tmp = desByWorkKey(wk, Arrays.copyOfRange(tmpXorAsc, 0, blockLen), 0, 0);
        }

        if (tmp != null) {
            LogUtils.debug("first {} byte encrypt {}", blockLen, ByteUtils.byteArray2HexString(tmp));
            tmpXor = ByteUtils.xor8(tmp, Arrays.copyOfRange(tmpXorAsc, blockLen, blockLen * 2));
            if (tmpXor == null) {
                return null;
            }
            LogUtils.debug("xor last {} byte {}", blockLen, ByteUtils.byteArray2HexString(tmpXor));
            // Zeroes the first cipher output before tmp is replaced by the second.
            Arrays.fill(tmp, (byte) 0);
            if (alg == 1) {
                tmp = sm4ByWorkKey(wk, tmpXor, 0);
            } else {
                tmp = desByWorkKey(wk, tmpXor, 0, 0);
            }
        }

        if (tmp != null) {
            LogUtils.debug("last {} byte encrypt {}", blockLen, ByteUtils.byteArray2HexString(tmp));
            // The output is the uppercased hex-string form of the second cipher output, cut to
            // blockLen bytes, rather than the raw cipher bytes.
            tmpXor = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(tmp).toUpperCase());
            LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpXor));
            tmp = Arrays.copyOfRange(tmpXor, 0, blockLen);
            LogUtils.debug("ecb {}", ByteUtils.byteArray2HexString(tmp));
            return tmp;
        } else {
            return null;
        }
    }

    public byte[] calcMac(final int wKeyIdx, final byte[] iv, final byte[] data, final int alg, final int macAlg) {
        byte[] tmpDataBuf = null;
        LogUtils.error("Enter calcMac");
        // Works only on the device flagged isKd05; any other device, a closed link or null data
        // gives null, all under the same log text.
        if ((data == null) || isDeviceClosed() || !isKd05) {
            LogUtils.debug("data null");
            return null;
        }
        // macAlg 0 runs ecb on the host; macAlg 1 and 2 use device command 0xA6 and are accepted
        // only with DES, so SM4 with either of them returns null.
        if (macAlg != 0 && macAlg != 1 && macAlg != 2) {
            LogUtils.debug("Mac alg not support");
            return null;
        }

        if ((macAlg == 1 || macAlg == 2) && alg == 1) { // sm4 xcbc not support
            return tmpDataBuf;
        }
        if (macAlg == 0) {
            return ecb(wKeyIdx, alg, data);
        }
        int blockLen = (alg == 0) ? 8 : 16;
        byte[] srcData = new byte[(data.length + blockLen - 1) / blockLen * blockLen];
        byte[] macBlockData = new byte[16];
        int offset = 0;

        System.arraycopy(data, 0, srcData, 0, data.length);
        byte[] sendData = new byte[srcData.length + 16];

        // Frame: 0xA6, work key index, algorithm byte (0 for macAlg 1, 1 for macAlg 2), two-byte
        // big-endian padded length, IV length (0 without an IV) followed by the IV, then the
        // padded data. For example, 20 bytes of DES data pad to 24, giving 0x00, 0x18.
        sendData[offset++] = (byte) 0xA6;
        sendData[offset++] = (byte) wKeyIdx;//工作密钥索引
        sendData[offset++] = (byte) ((macAlg == 1) ? 0 : 1);//MAC算法
        sendData[offset++] = (byte) (srcData.length / 256);
        sendData[offset++] = (byte) (srcData.length % 256);

        if (iv == null) {
            sendData[offset++] = 0;
        } else {
            sendData[offset++] = (byte) iv.length;
            System.arraycopy(iv, 0, sendData, offset, iv.length);
            offset += iv.length;
        }

        System.arraycopy(srcData, 0, sendData, offset, srcData.length);
        offset += srcData.length;

        int ret = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(sendData, offset),
                macBlockData, Math.max(srcData.length, 3000));
        LogUtils.debug(" execCmd = {}", ret);
        if (ret <= 0 || macBlockData[0] != 0) {
            LogUtils.error(" result = {}", macBlockData[0]);
        } else {
            tmpDataBuf = macBlockData;
            // Keeps bytes 1 up to min(16, ret): ret 9 gives an 8-byte MAC, and ret 1 gives an
            // empty array.
            tmpDataBuf = Arrays.copyOfRange(tmpDataBuf, 1, Math.min(tmpDataBuf.length, ret));
        }

        return tmpDataBuf;
    }

    /**
     * get random
     *
     * @param random need fill data, > 0
     * @return ErrorCode
     */
    public int getRandom(final byte[] random) {
        LogUtils.error("Enter getRandom");
        if (random == null) {
            LogUtils.debug("rand null");
            return -2;
        }
        if (isDeviceClosed()) {
            return -1;
        }

        // Requests exactly random.length bytes, sent as a two-byte big-endian count; for example,
        // 8 gives 0x00, 0x08.
        int len = random.length;
        byte[] sendData = new byte[3];
        byte[] tmpDataBuf = new byte[len + 1];
        if (isKd05) {
            sendData[0] = (byte) 0xA7;
            sendData[1] = (byte) (len / 256);
            sendData[2] = (byte) (len % 256);

            int ret = execCmd(1, (byte) 0x12, (byte) 0xDD, sendData, tmpDataBuf, 3000);
            LogUtils.debug(" execCmd = {}", ret);
            if (ret <= 0 || tmpDataBuf[0] != 0) {
                LogUtils.error(" result = {}", tmpDataBuf[0]);
                return -1;
            } else {
                // Copies len bytes after the status byte, so a short reply leaves zeros in random;
                // the device without the isKd05 flag always gets -1.
                System.arraycopy(tmpDataBuf, 1, random, 0, tmpDataBuf.length - 1);
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * PinPad input pwd, just a enc pin block
     *
     * @param mKeyIdx         pin key index
     * @param algType         0:des 1:sm4
     * @param min             min pwd len, must >= 4, <= max
     * @param max             max pwd len, must <= 12
     * @param pan             pan, used if longer than 12
     * @param timeout         input pwd time out, unit second
     * @param onFrameListener result listener
     * @return ErrorCode
     */
    public int inputPin(final int mKeyIdx, final int algType, final int min, final int max, String pan, final int timeout, final OnFrameListener onFrameListener) {
        byte[] sendData = new byte[128];
        // Eight bytes; the first two always stay zero, and the last six come from the PAN only
        // when it is longer than 12 characters.
        final byte[] panBlock = new byte[8];
        int offset = 0;
        FrameData msg;
        if (isDeviceClosed()) {
            return -1;
        }

        // Takes the 12 characters before the last one; for a 16-character PAN that is substring(3,
        // 15). The text is converted with hexString2ByteArray, and 6 bytes are copied into
        // panBlock[2..7].
        if (pan != null && pan.length() > 12) {
            LogUtils.error("pan len = {}", pan.length());
            System.arraycopy(ByteUtils.hexString2ByteArray(pan.substring(pan.length() - 12 - 1, pan.length() - 1)),
                    0, panBlock, 2, 6);
        }

        // Adapts the device reply for the caller. On success the device without the isKd05 flag
        // first gets cancel(), which also removes all observers. For the flagged device with SM4,
        // data[0] is a status byte and the payload starts at index 2. Otherwise a payload is
        // passed only when data[0] is 0x01, and null is passed with the original retCode when it
        // is not.
        final OnFrameListener listener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, final byte[] data) {
                LogUtils.error("retCode = {}", retCode);
                byte[] d = null;

                if (!isKd05 && retCode == 0) {
                    cancel();
                }
                if (retCode == 0) {
                    if (isKd05 && (algType == 1)) {
                        retCode = (data[0] != 0) ? -1 : 0;
                        if (data.length > 2) {
                            d = Arrays.copyOfRange(data, 2, data.length);
                        }
                    } else if (data[0] == 0x01) {
                        d = Arrays.copyOfRange(data, 1, data.length);
                    }
                }
                onFrameListener.onCommResult(retCode, d);
            }
        };
        LogUtils.error("Enter inputPin");
        // Checked after the listener is built but before anything is sent; a bad PIN length range,
        // a negative timeout or a null listener returns -2.
        if (min > max || min < 4 || max > 12 || timeout < 0 || onFrameListener == null) {
            LogUtils.error("param error");
            return -2;
        }

        Arrays.fill(sendData, (byte) 0);

        if (isKd05 && (algType == 1)) {
            // Frame: 0xA5, 0x03, 0x00, key index, min, max, the timeout in seconds as a single
            // byte, 0x01, 0x01, then the PAN length and its raw characters (0 when there is no
            // PAN).
            sendData[offset++] = (byte) 0xA5;//输入密码指令
            sendData[offset++] = 0x03;
            sendData[offset++] = 0x00;
            sendData[offset++] = (byte) mKeyIdx;
            sendData[offset++] = (byte) min;
            sendData[offset++] = (byte) max;
            sendData[offset++] = (byte) timeout;
            sendData[offset++] = (byte) 0x01;
            sendData[offset++] = (byte) 0x01;
            if (pan == null) {
                sendData[offset++] = 0x00;
            } else {
                sendData[offset++] = (byte) pan.length();
                System.arraycopy(pan.getBytes(), 0, sendData, offset, pan.length());
                offset += pan.length();
            }
            msg = initFrameData((byte) 0x12, (byte) 0xDD, Arrays.copyOf(sendData, offset));
            // The timeout is converted from seconds to milliseconds. The call returns 0 as soon as
            // the receive thread starts, and the PIN result arrives later through the listener.
            int ret = execCmd(msg, timeout * 1000, listener);
            LogUtils.debug("inputPin {}", ret);
            return ret;
        } else {
            // Layout: key index, type (0x04 for SM4, 0x00 otherwise), PAN block, 0x01, min, max.
            // In the SM4 layout the block sits 8 bytes further on, after 8 zero bytes, so the
            // payload is 21 bytes instead of 13.
            sendData[offset++] = (byte) mKeyIdx;
            if (algType == 1) { // support sm4
                LogUtils.debug("Alg SM4 pin");
                sendData[offset++] = 0x04;
                if (pan != null && pan.length() > 12) {
                    System.arraycopy(ByteUtils.hexString2ByteArray(pan.substring(pan.length() - 12 - 1, pan.length() - 1)),
                            0, panBlock, 2, 6);
                }
                System.arraycopy(panBlock, 0, sendData, offset + 8, 8);
                offset += 8 + 8;
                sendData[offset++] = 0x01;
                sendData[offset++] = (byte) min;
                sendData[offset++] = (byte) max;
            } else {
                sendData[offset++] = 0x00;
                System.arraycopy(panBlock, 0, sendData, offset, 8);
                offset += 8;
                sendData[offset++] = 0x01;
                sendData[offset++] = (byte) min;
                sendData[offset++] = (byte) max;
            }

            // Command 0xE9 in frame 0x12 serves both algorithms here, including DES on the device
            // with the isKd05 flag.
            msg = initFrameData((byte) 0x12, (byte) 0xE9, Arrays.copyOf(sendData, offset));
            int ret = execCmd(msg, timeout * 1000, listener);
            LogUtils.debug("inputPin {}", ret);
            return ret;
        }
    }

    /**
     * Sends the same frame to both device kinds, but the listener still calls cancel on success
     * for the device without the isKd05 flag. The result passes through the threaded execCmd, as
     * in inputPin.
     */
    public int inputPinRsa(final byte[] pkModules, final int pkExp, final int min, final int max, String pan, final int timeout, final OnFrameListener onFrameListener) {
        byte[] sendData = new byte[1024];
        final byte[] panBlock = new byte[8];
        FrameData msg;
        int offset = 0;
        if (isDeviceClosed()) {
            return -1;
        }
        // A modulus length over 65535 could not fit the two-byte length field, so it returns -2.
        if (pkModules == null || pkModules.length > 65535) {
            LogUtils.error("pkModule param err");
            return -2;
        }
        if (pan != null && pan.length() > 12) {
            LogUtils.error("pan len = {}", pan.length());
            System.arraycopy(ByteUtils.hexString2ByteArray(pan.substring(pan.length() - 12 - 1, pan.length() - 1)),
                    0, panBlock, 2, 6);
        }

        final OnFrameListener listener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                LogUtils.error("retCode = {}", retCode);
                byte[] d = null;

                if (!isKd05 && retCode == 0) {
                    cancel();
                }
                if (retCode == 0 && data[0] == 0x01) {
                    d = Arrays.copyOfRange(data, 1, data.length);
                }
                onFrameListener.onCommResult(retCode, d);
            }
        };

        LogUtils.error("Enter inputPinRsa");
        if (min > max || min < 4 || max > 12 || timeout < 0 || onFrameListener == null) {
            LogUtils.error("param error");
            return -2;
        }

        Arrays.fill(sendData, (byte) 0);
        // Payload: 0x00, 0x05, PAN block, 0x01, min, max, two-byte modulus length, modulus, four
        // exponent bytes; it is sent as frame 0x15 with command 0xE9.
        sendData[offset++] = 0x00;
        sendData[offset++] = 0x05;
        System.arraycopy(panBlock, 0, sendData, offset, 8);
        offset += 8;
        sendData[offset++] = 0x01;
        sendData[offset++] = (byte) min;
        sendData[offset++] = (byte) max;
        // The length field is the bytes at positions 2 and 3 of ByteUtils.intToBytes2's output.
        System.arraycopy(ByteUtils.intToBytes2(pkModules.length), 2, sendData, offset, 2);
        offset += 2;
        System.arraycopy(pkModules, 0, sendData, offset, pkModules.length);
        offset += pkModules.length;
        System.arraycopy(ByteUtils.intToBytes2(pkExp), 0, sendData, offset, 4);
        offset += 4;
        msg = initFrameData((byte) 0x15, (byte) 0xE9, Arrays.copyOf(sendData, offset));
        int ret = execCmd(msg, timeout * 1000, listener);
        LogUtils.debug("inputPin {}", ret);
        return ret;
    }

    /**
     * lcd display
     *
     * @param line        LCD show Line, starting from 1
     * @param starColumn  LCD content show from this column
     * @param isOpenLight 是否打开背光
     * @param content     LCD show content
     * @return error code
     */
    public int lcdDisplay(final int line, final int starColumn, boolean isOpenLight, final byte[] content) {
        byte[] sendData = new byte[128];
        byte[] outData = new byte[128];
        int offset = 0;
        LogUtils.error("Enter lcdDisplay");
        if (isDeviceClosed()) {
            return -1;
        }
        if (line < 1 || content == null) {
            return -2;
        }
        // Frame: 0xA0, row, start column, 0x00, backlight flag, content, then a terminating 0x00;
        // it goes out as frame 0x12 with command 0xDB, the same command getDeviceSn uses.
        sendData[offset++] = (byte) (0xA0);//显示指令
        sendData[offset++] = (byte) (line - 1);//显示行
        sendData[offset++] = (byte) (starColumn);//从第N列进行显示
        sendData[offset++] = (byte) (0x00);
        if (isOpenLight) {
            sendData[offset++] = (byte) (0x01);
        } else {
            sendData[offset++] = (byte) (0x00);
        }
        System.arraycopy(content, 0, sendData, offset, content.length);
        offset += content.length;
        sendData[offset++] = (byte) (0x00);
        int ret = execCmd(1, (byte) 0x12, (byte) 0xDB, Arrays.copyOf(sendData, offset), outData, 1000);
        LogUtils.debug("lcdDisplay {}", ret);
        // Only a negative result fails with -1; the reply content is ignored.
        if (ret < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * cancel dev op
     */
    public void cancel() {
        byte[] outData = new byte[16];
        if (isDeviceClosed()) {
            return;
        }
        LogUtils.error("Enter cancel");
        // Waits only 20 ms for the first frame, and the result is only logged.
        int ret = execCmd(0, (byte) 0x13, (byte) 0x8C, null, outData, 20);
        LogUtils.debug("cancel ret = {}", ret);

        // Removes every observer, including one that a pending inputPin or inputPinRsa thread
        // registered. That thread then receives no more frames and reports -3 when its wait runs
        // out, unless it had already finished.
        mSubject.removeAllObserver();
    }

    /**
     * Blocks the caller for up to timeOut ms. It returns -1 on send failure or an error frame
     * (0xF3, 0x2F), and -3 on timeout, interruption or no stored reply. Otherwise it returns the
     * number of reply bytes copied into outData, truncated to its length, or 0 when either side is
     * null.
     */
    private int execCmd(final int receiveType, final byte frameId, final byte cmd, final byte[] data, byte[] outData, int timeOut) {
        FrameData msg;
        boolean isZero = false;
        final String strCmd = ByteUtils.byte2BinaryString(cmd);
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        LogUtils.error("timeOut = {}", timeOut);

        ZeroOneObserver pinPadObserver = new ZeroOneObserver(mCommInterface) {
            @Override
            public void notifyMessage(FrameData frameData) {
                // A 0x20 frame completes the wait only when receiveType is 0; with 1 it is skipped
                // and the wait continues for the next frame. Every other frame, errors included,
                // is stored under the command key and releases the latch.
                if (frameData.cmd1 == (byte) 0x20) {
                    if (receiveType == 0) {
                        setRespFrame(strCmd, frameData);
                        countDownLatch.countDown();
                    }
                } else if (frameData.cmd1 == (byte) 0x2F) {
                    LogUtils.error("response Data error");
                    setRespFrame(strCmd, frameData);
                    countDownLatch.countDown();
                } else if (frameData.cmd1 == (byte) 0xF4) {
                    setRespFrame(strCmd, frameData);
                    LogUtils.error("cmd exec ok");
                    countDownLatch.countDown();
                } else if (frameData.cmd1 == (byte) 0xF3) {
                    LogUtils.error("cmd exec error");
                    setRespFrame(strCmd, frameData);
                    countDownLatch.countDown();
                } else {
                    setRespFrame(strCmd, frameData);
                    countDownLatch.countDown();
                }
            }
        };

        msg = initFrameData(frameId, cmd, data);
        // The frame is sent before the observer is registered; when sending fails, the removal is
        // called although nothing was registered, and -1 is returned.
        int ret = pinPadObserver.sendData(msg);
        if (ret < 0) {
            LogUtils.debug("sendData err = {}", ret);
            mSubject.removeObserver(pinPadObserver);
            return -1;
        }

        mSubject.registerObserver(pinPadObserver);

        long mS = timeOut;
        try {
            isZero = countDownLatch.await(mS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mSubject.removeObserver(pinPadObserver);
        // getRespFrame consumes the entry, so a later call for the same command byte cannot pick
        // up this reply.
        msg = getRespFrame(strCmd);

        if (!isZero || msg == null) {
            LogUtils.debug("time out");
            return -3;
        } else if (msg.cmd1 == (byte) 0xF3 || msg.cmd1 == (byte) 0x2F) {
            return -1;
        } else if (msg.data != null && outData != null) {
            // A reply longer than outData is truncated, and the truncated length is returned.
            int copyLen = Math.min(msg.data.length, outData.length);
            if (copyLen < msg.data.length) {
                LogUtils.error("response data len {} exceeds buffer len {}", msg.data.length, outData.length);
            }
            System.arraycopy(msg.data, 0, outData, 0, copyLen);
            return copyLen;
        } else {
            return 0;
        }
    }

    /**
     * Returns -2 for null arguments and 0 otherwise, at once. A background thread sends the frame,
     * registers an observer and waits up to timeOut ms. The listener gets -1 for a send failure or
     * a 0x2F/0xE4 frame, -6 for 0x8C/0xBC, 0 with the frame data for any other non-0x20 frame, and
     * -3 when the wait expires; 0x20 frames are only logged.
     */
    private int execCmd(final FrameData sendMsg, final int timeOut, final OnFrameListener onFrameListener) {
        if (sendMsg == null || onFrameListener == null) {
            return -2;
        }
        final OnFrameListener onFrameListener1 = onFrameListener;
        // mSubject is captured when the call is made, so the thread still removes its observer
        // from that subject after close has nulled the field.
        final ZeroOneSubject subject = mSubject;
        Thread thread = new Thread("receive thread") {
            int ret;
            boolean isZero = false;
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            @Override
            public void run() {
                super.run();
                ZeroOneObserver pinPadObserver = new ZeroOneObserver(mCommInterface) {
                    @Override
                    public void notifyMessage(FrameData frameData) {
                        LogUtils.debug(String.format(Locale.US, "notifyMessage cmd = %02X", frameData.cmd1));
                        if (frameData.cmd1 == (byte) 0x20) {
                            LogUtils.debug("notifyMessage Ok data");
                        } else if (frameData.cmd1 == (byte) 0x2F || frameData.cmd1 == (byte) 0xE4) {
                            LogUtils.error("response Data error");
                            onFrameListener1.onCommResult(-1, null);
                            countDownLatch.countDown();
                        } else if (frameData.cmd1 == (byte) 0x8C || frameData.cmd1 == (byte) 0xBC) {
                            LogUtils.error("response cancel");
                            onFrameListener1.onCommResult(-6, null);
                            countDownLatch.countDown();
                        } else if (frameData.cmd1 == (byte) 0xE5) {
                            LogUtils.error("response CMD_PIN_INPUT_OK");
                            onFrameListener1.onCommResult(0, frameData.data);
                            countDownLatch.countDown();
                        } else {
                            onFrameListener1.onCommResult(0, frameData.data);
                            countDownLatch.countDown();
                        }
                    }
                };

                // A send failure is reported as -1, but the thread still registers and waits, so
                // it can later also report -3.
                ret = pinPadObserver.sendData(sendMsg);
                if (ret < 0) {
                    LogUtils.debug("sendData err = {}", ret);
                    onFrameListener1.onCommResult(-1, null);
                }
                LogUtils.debug("execCmd | registerObserver ret = {}", ret);

                subject.registerObserver(pinPadObserver);

                try {
                    isZero = countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogUtils.debug("execCmd | removeObserver");
                subject.removeObserver(pinPadObserver);
                if (!isZero) {
                    onFrameListener1.onCommResult(-3, null);
                }
            }
        };
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        return 0;
    }

    @Override
    public void close() {
        // After this, isDeviceClosed is true and open(Context) searches for a USB link again;
        // isKd05 keeps its last value.
        if (mCommInterface != null) {
            mCommInterface.commClose();
        }
        mUsbCdc = null;
        mCommInterface = null;
        if (mSubject != null) {
            mSubject.removeAllObserver();
        }
        mSubject = null;
        mRespList.clear();
    }

    @Override
    public boolean isDeviceClosed() {
        // Every public method that sends a command checks this first, and returns null or -1 while
        // either the link or the subject is missing.
        if (mCommInterface == null || mSubject == null) {
            LogUtils.debug("Device is closed!");
            return true;
        } else {
            return false;
        }
    }

    /**
     * header 1 and end 3 are the same in every outgoing frame; callers choose the frame id (0x12,
     * 0x13 or 0x15 in this class) and the command byte.
     */
    private FrameData initFrameData(byte frameId, byte cmd, byte[] data) {
        FrameData frameData = new FrameData();
        frameData.header = 1;
        frameData.end = 3;
        frameData.cmd1 = cmd;
        frameData.frameId = frameId;
        frameData.data = data;
        return frameData;
    }

    /**
     * Resets the entry to null rather than removing it, so the map keeps one key for each command
     * used, and a null entry reads as no reply.
     */
    private FrameData getRespFrame(String key) {
        FrameData frameData = mRespList.get(key);
        if (frameData != null) {
            mRespList.put(key, null);
        }
        return frameData;
    }

    private void setRespFrame(String key, FrameData value) {
        mRespList.put(key, value);
    }

}
