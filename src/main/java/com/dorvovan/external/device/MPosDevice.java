/*
 * Drives an external card terminal over a CommInterface link (USB CDC by default) for card search,
 * barcode scanning, PIN entry, smart-card APDUs, key loading, encryption and MAC, display, buzzer
 * and LEDs. Each operation fills a payload and wraps it in a frame with initFrameData. Blocking
 * commands then go through execCmd, which waits on a latch until an observer on the MPosSubject
 * sees an ACK or data frame; long-running ones go through asyncExecCmd, which waits on a worker
 * thread and reports to an OnFrameListener on the main looper. An open call must succeed first,
 * because both paths use mCommInterface and mSubject, and close clears them.
 */
package com.dorvovan.external.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.MPosObserver;
import com.dorvovan.external.comm.MPosSubject;
import com.dorvovan.external.protocol.MPosFrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MPosDevice implements Device {
    /**
     * Shared instance built with the private constructor, so it has no Context until open(Context)
     * stores one.
     */
    private static MPosDevice instance = new MPosDevice();
    private CommInterface mCommInterface;
    /**
     * Rolling order number stamped on each outgoing frame by initFrameData; being a byte, it wraps
     * from 127 to -128 and returns to 0 after 256 frames.
     */
    private byte mCounter = 0;
    private MPosSubject mSubject;

    /**
     * Holds the last data frame received by execCmd, keyed by the binary-string form of the sent
     * command byte; getRespFrame empties a slot after reading it.
     */
    private Map<String, MPosFrameData> mRespList = new HashMap<>();
    /**
     * Set by cancel() and cleared when a search or scan starts; searchCard's listener wrapper
     * reads it to drop a success report that arrives after cancelling.
     */
    private boolean isCancel = false;

    private Context mContext;
    private CommInterface mUsbCdc = null;
    /**
     * Default USB ids used by open(Context); setUsbConfig replaces them before the next open.
     */
    private int mPid = 0x3101;
    private int mVid = 0x294A;

    private MPosDevice(){}

    public MPosDevice(Context context){mContext = context;}

    public static MPosDevice getInstance() {
        return instance;
    }

    /**
     * Only stores the ids; an already opened mUsbCdc is not reopened, because open(Context)
     * returns 0 early while mUsbCdc is set.
     */
    public void setUsbConfig(int vid, int pid) {
        this.mPid = pid;
        this.mVid = vid;
    }

    /**
     * Opens the USB CDC link once: if mUsbCdc is already set it returns 0 without touching the
     * link. Returns -1 when DeviceHelper finds no device for mVid/mPid, otherwise the result of
     * open(CommInterface).
     */
    public int open(Context context) {
        mContext = context;
        if(mUsbCdc == null) {

            mUsbCdc = DeviceHelper.getUsbCdc(mContext, mVid, mPid);
            if(mUsbCdc == null)
                return -1;

            int ret = open(mUsbCdc);
            // Clearing mUsbCdc on failure lets the next open(Context) call look the device up
            // again instead of returning 0.
            if(ret != 0)
                mUsbCdc = null;


            return ret;
        }

        return 0;
    }

    /**
     * Always discards the previous mUsbCdc and looks up the given ids with the stored mContext, so
     * a context must have been set by the constructor or open(Context) first.
     */
    public int open(int vid,int pid) {
        mUsbCdc = null;

        mUsbCdc = DeviceHelper.getUsbCdc(mContext, vid, pid);

        if(mUsbCdc == null)
            return -1;

        int ret = open(mUsbCdc);

        if(ret != 0)
            mUsbCdc = null;
        return ret;
    }

    @Override
    public int open(CommInterface commInterface) {

        // -2 here keeps a null link apart from the -1 the USB lookup returns and the commOpen
        // error codes.
        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }

        mCommInterface = commInterface;
        // The link is closed before opening so a second open on the same interface starts from a
        // fresh state.
        mCommInterface.commClose();

        int ret = mCommInterface.commOpen();
        if(ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
            return ret;
        }
        // Old replies are dropped and a new subject is built around the new link, so observers and
        // frames from an earlier session never match commands of this one.
        mRespList.clear();
        mSubject = new MPosSubject(mCommInterface);
        mSubject.setDelayTimer(5, 10);

        return ret;
    }

    public String getDeviceInfo() {
        byte[] outData = new byte[256];
        LogUtils.debug("Enter getDeviceInfo");

        // Waits up to 500 ms; any non-negative result, including 0 for a reply without data, goes
        // on to read the buffer.
        int ret = execCmd((byte) 0xF1, (byte) 0xD1, null, outData, 500);
        if(ret < 0)
            return null;

        // Takes the 11 reply bytes at offsets 2 to 12 as the serial number, decoded with the
        // platform default charset.
        String sn = new String(Arrays.copyOfRange(outData, 2, 13));
        LogUtils.debug("sn = {}", sn);

        return sn;
    }


    /**
     * Starts a card search and returns at once; the result comes later through frameListener.
     * Returns -2 for a null listener, otherwise 0 from asyncExecCmd.
     */
    public int searchCard(final boolean isSwipe, final boolean isIcc, final boolean isRf, int timeOut,
                          final OnFrameListener frameListener) {
        byte[] sendData = new byte[7];

        LogUtils.debug("Enter searchCard");
        isCancel = false;

        if (frameListener == null)
            return -2;

        OnFrameListener onFrameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                // After cancel(), a success frame whose status byte is 0x00 is swallowed so the
                // caller does not see a result for a search it stopped; every other frame is
                // passed on.
                if (isCancel) {
                    if (retCode == 0 && data[0] == 0x00)
                        return;
                }
                frameListener.onCommResult(retCode, data);
            }
        };
        Map<Integer, String> content = new HashMap<>();
        content.put(0x03, "请使用您的银行卡");
        // Shows the prompt with a blocking lcdDisplay call before the search is sent; its result
        // is ignored, and the timeout there is cut to one byte.
        lcdDisplay(content, timeOut);

        //Fill in the structure of the search card

        byte cardType = 0;
        // Card types are OR-ed bit flags: swipe 1, chip 2, contactless 4, so all three give 7 and
        // chip plus contactless gives 6.
        cardType = (byte) (isSwipe ? cardType | 1 : cardType);
        cardType = (byte) (isIcc ? cardType | 2 : cardType);
        cardType = (byte) (isRf ? cardType | 4 : cardType);

        sendData[0] = cardType;
        // The timeout in seconds goes big-endian into bytes 1 and 2, e.g. 60 gives 0x00 0x3C;
        // bytes 3, 5 and 6 stay 0.
        sendData[1] = (byte) ((timeOut >> 8) & 0xff);
        sendData[2] = (byte) (timeOut & 0xff);
        sendData[4] = (byte) 0xFF;

        MPosFrameData msg =
                initFrameData((byte) 0xD1, (byte) 0xD1, sendData);

        // The device timeout is in seconds, while the local wait is in milliseconds, hence the
        // factor 1000.
        int ret = asyncExecCmd(msg, timeOut * 1000, onFrameListener);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
        }
        return ret;
    }

    /**
     * Uses the same search command as searchCard with type 0x08 and turns the reply status into
     * codes for the caller: 0x00 gives -6, 0x10 gives -3, other statuses and failed frames give
     * -1.
     */
    public int startScan(int timeOut, final OnFrameListener frameListener) {
        byte[] sendData = new byte[7];

        LogUtils.debug("Enter startScan");
        isCancel = false;

        if (frameListener == null)
            return -2;

        OnFrameListener onFrameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                if (retCode == 0 && data != null) {
                    switch (data[0]) {
                        case 0x00:
                            frameListener.onCommResult(-6, null);
                            break;
                        case 0x08:
                            // Scan data starts at offset 29; a shorter 0x08 reply still reports
                            // success but with null data.
                            if (data.length < 29)
                                frameListener.onCommResult(0, null);
                            else
                                frameListener.onCommResult(0, Arrays.copyOfRange(data, 29, data.length));
                            break;
                        case 0x10:
                            frameListener.onCommResult(-3, null);
                            break;
                        default:
                            frameListener.onCommResult(-1, null);
                            break;
                    }

                } else {
                    frameListener.onCommResult(-1, null);
                }
            }
        };

        sendData[0] = 0x08;
        sendData[1] = (byte) ((timeOut >> 8) & 0xff);
        sendData[2] = (byte) (timeOut & 0xff);
        sendData[4] = (byte) 0xFF;

        MPosFrameData msg =
                initFrameData((byte) 0xD1, (byte) 0xD1, sendData);

        int ret = asyncExecCmd(msg, timeOut * 1000, onFrameListener);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
        }
        return ret;
    }

    /**
     * Blocking stop request waiting at most 300 ms; every non-negative reply, whatever its
     * content, is reported as 0.
     */
    public int stopSearchCard(byte cardType) {
        byte[] sendData = new byte[1];
        byte[] outData = new byte[128];

        LogUtils.debug("Enter stopSearchCard");

        sendData[0] = cardType;
        int ret = execCmd((byte) 0xD1, (byte) 0xD2, sendData, outData, 300);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        return 0;
    }

    /**
     * Starts PIN entry and returns at once (-2 for a null pan or listener); the listener later
     * gets the mapped status and, on 0x00, the PIN block.
     */
    public int inputPin(int pinType, int algType, final String pan, int timeOut, final OnFrameListener onFrameListener) {
        byte[] sendData = new byte[26];

        OnFrameListener frameListener;

        LogUtils.debug("Enter inputPin");

        if (pan == null || onFrameListener == null)
            return -2;


        frameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                byte[] tmp = null;
                int ret;

                // Transport errors such as -1 or -3 from asyncExecCmd are passed through unchanged
                // with no data.
                if (retCode != 0) {
                    LogUtils.debug("retCode = {}", retCode);
                    onFrameListener.onCommResult(retCode, null);
                    return;
                }

                switch (data[0]) {
                    // 0xFF reports 0 with null data, while 0x00 reports 0 with the bytes from
                    // offset 3 on; 0x01, 0x02 and 0x04 map to -6, -3 and -2, and anything else to
                    // -1.
                    case (byte) 0xFF:
                        ret = 0;
                        break;
                    case 0x00:
                        ret = 0;
                        tmp = Arrays.copyOfRange(data, 3, data.length);
                        break;
                    case 0x01:
                        ret = -6;
                        break;
                    case 0x02:
                        ret = -3;
                        break;
                    case 0x04:
                        ret = -2;
                        break;
                    default:
                        ret = -1;
                        break;
                }
                onFrameListener.onCommResult(ret, tmp);
            }
        };

        // Payload layout in 26 bytes: timeout high and low byte (60 gives 0x00 0x3C), 3, pinType,
        // 1, the PAN in a 20-byte field from offset 5, then algType at offset 25.
        int idx = 0;
        sendData[idx++] = (byte) (timeOut / 256);
        sendData[idx++] = (byte) (timeOut % 256);
        sendData[idx++] = 3;						//Line display
        sendData[idx++] = (byte) pinType;
        sendData[idx++] = 1;						//format
        System.arraycopy(pan.getBytes(), 0, sendData, idx, pan.length());
        idx += 20;
        sendData[idx] = (byte) algType;

        MPosFrameData msg = initFrameData((byte) 0xB1, (byte) 0xD2, sendData);
        int ret = asyncExecCmd(msg, timeOut * 1000, frameListener);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
        }
        return ret;
    }

    /**
     * Slots 0 to 4 are accepted, others give -2; the response length comes back from execCmd, and
     * success is decided by the status byte at offset 0.
     */
    public int powerOn(int slotNo, byte[] atr) {
        byte[] sendData = new byte[6];
        byte[] outData = new byte[256];
        int ret;
        LogUtils.error("Enter powerOn");

        if (slotNo < 0 || slotNo > 4)
            return -2;

        sendData[0] = (byte) slotNo;
        sendData[5] = 1;
        ret = execCmd((byte) 0xE1, (byte) 0x03, sendData, outData, 5000);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }

        if (atr != null) {
            // ATR bytes are copied only when the reply is strictly shorter than atr; a reply of
            // equal or greater length leaves atr untouched.
            if (ret < atr.length) {
                System.arraycopy(Arrays.copyOf(outData, ret), 0, atr, 0, ret);
            }

        }
        LogUtils.debug("card = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, ret)));

        // 0 only when the first reply byte is 0; a reply without data also reads the zero-filled
        // buffer here.
        return (outData[0] == 0) ? 0 : -1;
    }

    /**
     * Returns execCmd's value as it stands: 0 for a reply without data, the reply length when data
     * comes back, or -1/-3 on failure.
     */
    public int powerOff(int slotNo) {
        byte[] sendData = new byte[1];
        byte[] outData = new byte[16];
        int ret;
        LogUtils.debug("Enter powerOff");

        if (slotNo < 0 || slotNo > 4)
            return -2;

        sendData[0] = (byte) slotNo;

        ret = execCmd((byte) 0xE1, (byte) 0x04, sendData, outData, 1000);
        if (ret != 0)
            LogUtils.debug("ret = {}", ret);

        return ret;
    }

    /**
     * Sends one APDU to a slot in 0 to 5 and waits timeout ms; returns 0 with the reply copied
     * into rApdu, -2 for bad arguments, -1 for a short reply or a non-zero status.
     */
    public int transmitApdu(int slotNo, byte[] apdu, byte[] rApdu, int[] rApduLen, int timeout) {
        byte[] sendData;
        byte[] outData = new byte[512];
        int idx=0;
        LogUtils.debug("Enter transmitApdu");

        if (slotNo < 0 || slotNo > 5)
            return -2;

        if (apdu == null || rApdu == null || rApduLen == null)
            return -2;

        // Request layout is slot, two BCD length bytes, then the APDU, so a 5-byte APDU makes an
        // 8-byte payload.
        sendData = new byte[apdu.length + 3];
        sendData[idx++] = (byte) slotNo;
        System.arraycopy(ByteUtils.int2BCDByteArray(apdu.length), 0, sendData, idx, 2);
        idx += 2;
        System.arraycopy(apdu, 0, sendData, idx, apdu.length);

        int ret = execCmd((byte) 0xE1, (byte) 0x05, sendData, outData, timeout);
        // A valid reply has at least a status byte and two length bytes ahead of the response
        // APDU.
        if (ret < 3) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }

        if (outData[0] != 0) {
            LogUtils.debug("status = {}", outData[0]);
            return -1;
        }
        byte[] outApdu = Arrays.copyOfRange(outData, 3, ret);
        // The copy is cut to rApdu's size, while rApduLen[0] still reports the full length, e.g. a
        // 20-byte response into a 16-byte array copies 16 and reports 20.
        System.arraycopy(outApdu, 0, rApdu, 0, (outApdu.length > rApdu.length) ? rApdu.length : outApdu.length);
        LogUtils.debug("RAPDU = {}", ByteUtils.byteArray2HexString(outApdu));
        rApduLen[0] = outApdu.length;
        return 0;
    }


    /**
     * Loads a plain master key of 8 or 16 bytes (others give -2); the payload is index, algType,
     * two BCD length bytes and the key, trimmed to its used length, so an 8-byte key sends 12
     * bytes.
     */
    public int writeMasterKey(int mIdx, int algType, byte[] key) {
        byte[] sendData = new byte[32];
        byte[] outData = new byte[16];
        int idx = 0;

        LogUtils.debug("Enter writeMasterKey");

        if (key.length != 8 && key.length != 16)
            return -2;

        sendData[idx++] = (byte) mIdx;
        LogUtils.error("algType = {}", algType);
        sendData[idx++] = (byte) algType;
        System.arraycopy(ByteUtils.int2BCDByteArray(key.length), 0, sendData, idx, 2);
        idx += 2;
        System.arraycopy(key, 0, sendData, idx, key.length);
        idx += key.length;

        int ret = execCmd((byte) 0xF1, (byte) 0xD6, Arrays.copyOf(sendData, idx), outData, 1000);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }

        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, ret)));
        return 0;
    }

    /**
     * Payload is the target index, 0, the decrypting key index, 0, a length byte and the encrypted
     * key; an 8-byte key sends 13 bytes.
     */
    public int writeEncMasterKey(int encMKeyIdx, int decMKeyIdx, int algType, byte[] encKey) {
        byte[] sendData = new byte[32];
        byte[] outData = new byte[16];
        int idx = 0;

        LogUtils.debug("Enter writeMasterKey");

        if (encKey.length != 8 && encKey.length != 16)
            return -2;

        sendData[idx++] = (byte) encMKeyIdx;
        sendData[idx++] = 0x00;
        sendData[idx++] = (byte) decMKeyIdx;
        sendData[idx++] = 0x00;
        // The length byte is 0x08 or 0x16, the same digits the BCD length encoding gives elsewhere
        // in this class.
        sendData[idx++] = (byte) (encKey.length == 8 ? 0x08 : 0x16);
        System.arraycopy(encKey, 0, sendData, idx, encKey.length);
        idx += encKey.length;

        int ret = execCmd((byte) 0xF1, (byte) 0xDA, Arrays.copyOf(sendData, idx), outData, 1000);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }

        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, ret)));
        return 0;
    }

    /**
     * Loads a work key of 8 or 16 bytes under master key mKeyIdx; returns 0 for any non-negative
     * reply, -1 on transport failure.
     */
    public int writeWorkKey(int mKeyIdx, int algType, int wKeyType, byte[] wKey, byte[] proofingData) {
        byte[] sendData = new byte[64];
        byte[] outData = new byte[16];
        int idx = 0;

        LogUtils.debug("Enter writeWorkKey");

        if (wKey.length != 8 && wKey.length != 16)
            return -2;

        sendData[idx++] = (byte) mKeyIdx;
        sendData[idx++] = 1; //Plain text
        sendData[idx++] = (byte) wKeyType;
        LogUtils.debug("algType = {}", algType);
        // An 8-byte key always sends algorithm 1, whatever algType says; only 16-byte keys use
        // algType.
        sendData[idx++] = (byte) (wKey.length == 8 ? 1 : algType);
        // Only the low BCD byte of the length is sent, which limits this one-byte field to lengths
        // below 100.
        System.arraycopy(ByteUtils.int2BCDByteArray(wKey.length), 1, sendData, idx, 1);
        idx++;

        System.arraycopy(wKey, 0, sendData, idx, wKey.length);
        idx += wKey.length;

        // Without proofing data a single 0 length byte is sent, so a 16-byte key then makes a
        // 22-byte payload.
        if (proofingData == null) {
            sendData[idx++] = 0x00;
        } else {
            System.arraycopy(ByteUtils.int2BCDByteArray(proofingData.length), 1, sendData, idx, 1);
            idx++;
            System.arraycopy(proofingData, 0, sendData, idx, proofingData.length);
            idx += proofingData.length;

        }

        int ret = execCmd((byte) 0xF1, (byte) 0xD7, Arrays.copyOf(sendData, idx), outData, 5000);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }

        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, ret)));
        return 0;
    }

    /**
     * Encrypts (mode 0) or decrypts (mode 1) with a work key and returns the result bytes, or null
     * on a short reply, a non-zero status or a bad length.
     */
    public byte[] calcByWorkKey(int mKeyIdx, int algType, int wKeyType, byte[] IV, byte[] data, boolean isEncrypt) {
        byte[] sendData = new byte[2048];
        byte[] outData = new byte[2048];
        int idx = 0;

        LogUtils.debug("Enter calcByWorkKey");

        sendData[idx++] = (byte) (isEncrypt ? 0x00 : 0x01);
        sendData[idx++] = (byte) algType;
        sendData[idx++] = (byte) wKeyType;
        sendData[idx++] = (byte) mKeyIdx;

        // The 16-byte IV field is always reserved; with a null IV it stays zero, and the 22-byte
        // header leaves room for up to 2026 data bytes in the 2048-byte buffer.
        if (IV != null)
            System.arraycopy(IV, 0, sendData, idx, 16);
        idx += 16;
        System.arraycopy(ByteUtils.int2BCDByteArray(data.length), 0, sendData, idx, 2);
        idx += 2;
        System.arraycopy(data, 0, sendData, idx, data.length);
        idx += data.length;

        int ret = execCmd((byte) 0xF1, (byte) 0xD4, Arrays.copyOf(sendData, idx), outData, 5000);
        if (ret < 3) {
            LogUtils.debug("ret = {}", ret);
            return null;
        }

        if (outData[0] != 0) {
            LogUtils.debug("result = {}", outData[0]);
            return null;
        }

        // Reply layout is status, two BCD length bytes, then data; the length must fit in what
        // arrived, e.g. ret 11 allows dataLen up to 8 and returns bytes 3 to 10.
        int dataLen = ByteUtils.bcdByteArray2Int(Arrays.copyOfRange(outData, 1, 3));
        if (dataLen < 0 || dataLen > ret - 3) {
            LogUtils.debug("dataLen = {}", dataLen);
            return null;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, dataLen)));
        return Arrays.copyOfRange(outData, 3, dataLen + 3);
    }

    /**
     * Same request and reply layout as calcByWorkKey, but always in mode 0 and with key type byte
     * 4 so the master key at mKeyIdx is used directly.
     */
    public byte[] calcByMasterKey(int mKeyIdx, int algType, byte[] IV, byte[] data) {
        byte[] sendData = new byte[2048];
        byte[] outData = new byte[2048];
        int idx = 0;

        LogUtils.debug("Enter calcByMasterKey");

        sendData[idx++] = (byte) (0x00);
        sendData[idx++] = (byte) algType;
        sendData[idx++] = 4;
        sendData[idx++] = (byte) mKeyIdx;

        if (IV != null)
            System.arraycopy(IV, 0, sendData, idx, 16);
        idx += 16;
        System.arraycopy(ByteUtils.int2BCDByteArray(data.length), 0, sendData, idx, 2);
        idx += 2;
        System.arraycopy(data, 0, sendData, idx, data.length);
        idx += data.length;

        int ret = execCmd((byte) 0xF1, (byte) 0xD4, Arrays.copyOf(sendData, idx), outData, 5000);
        if (ret < 3) {
            LogUtils.debug("ret = {}", ret);
            return null;
        }

        if (outData[0] != 0) {
            LogUtils.debug("result = {}", outData[0]);
            return null;
        }

        int dataLen = ByteUtils.bcdByteArray2Int(Arrays.copyOfRange(outData, 1, 3));
        if (dataLen < 0 || dataLen > ret - 3) {
            LogUtils.debug("dataLen = {}", dataLen);
            return null;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, dataLen)));
        return Arrays.copyOfRange(outData, 3, dataLen + 3);
    }

    /**
     * Payload is key index, macType, 0, two BCD length bytes and the data; the 10240-byte buffer
     * holds up to 10235 data bytes, and the wait is 50 s.
     */
    public byte[] calcMac(int mKeyIdx, byte macType, byte[] data) {
        byte[] sendData = new byte[10240];
        byte[] outData = new byte[512];
        int idx = 0;

        LogUtils.debug("Enter calcMac");

        sendData[idx++] = (byte) mKeyIdx;
        sendData[idx++] = macType;
        sendData[idx++] = 0x00;  //DES
        System.arraycopy(ByteUtils.int2BCDByteArray(data.length), 0, sendData, idx, 2);
        idx += 2;
        System.arraycopy(data, 0, sendData, idx, data.length);
        idx += data.length;

        int ret = execCmd((byte) 0xF1, (byte) 0xD5, Arrays.copyOf(sendData, idx), outData, 50000);
        if (ret < 3) {
            LogUtils.debug("ret = {}", ret);
            return null;
        }

        if (outData[0] != 0x0) {
            LogUtils.debug("result = {}", outData[0]);
            return null;
        }

        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, ret)));
        // Returns the 8 bytes at offsets 2 to 9 whenever the reply has at least 3 bytes and status
        // 0; shorter replies leave zeros from the buffer in the result.
        return Arrays.copyOfRange(outData, 2, 10);
    }

    /**
     * Each entry becomes line key byte, 0x31, a one-byte length and the GB2312 text after a header
     * of entry count and one timeout byte (only its low 8 bits are kept, so 300 sends 44).
     */
    public int lcdDisplay(Map<Integer, String> displayContent, int timeout) {
        byte[] sendData = new byte[256];
        byte[] outData = new byte[128];
        int idx = 0;
        String content;

        LogUtils.debug("Enter lcdDisplay");

        sendData[idx++] = (byte) displayContent.size();
        sendData[idx++] = (byte) timeout;
        for (Integer key : displayContent.keySet()) {
            content = displayContent.get(key);
            sendData[idx++] = key.byteValue();
            sendData[idx++] = 0X31;
            byte[] tmp;
            try {
                tmp = content.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // On an encoding failure the loop stops and the entries built so far are sent.
                break;
            }
            System.arraycopy(ByteUtils.int2BCDByteArray(tmp.length), 1, sendData, idx, 1);
            idx++;
            System.arraycopy(tmp, 0, sendData, idx, tmp.length);
            idx += tmp.length;
        }

        // Waits only 10 ms; a reply arriving later is reported as -1 even though the device may
        // already show the text.
        int ret = execCmd((byte) 0xA1, (byte) 0xD8, Arrays.copyOf(sendData, idx), outData, 10);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, ret)));

        return 0;
    }

    /**
     * Sends the four values big-endian in two bytes each, e.g. frequency 2000 gives 0x07 0xD0.
     */
    public int beep(short frequency, short music, short durationTime, short shortPressDurationTime) {
        byte[] sendData = new byte[8];
        byte[] outData = new byte[128];
        int idx = 0;

        sendData[idx++] = (byte) ((frequency >> 8) & 0xff);
        sendData[idx++] = (byte) (frequency & 0xff);
        sendData[idx++] = (byte) ((music >> 8) & 0xff);
        sendData[idx++] = (byte) (music & 0xff);
        sendData[idx++] = (byte) ((durationTime >> 8) & 0xff);
        sendData[idx++] = (byte) (durationTime & 0xff);
        sendData[idx++] = (byte) ((shortPressDurationTime >> 8) & 0xff);
        sendData[idx] = (byte) (shortPressDurationTime & 0xff);

        int ret = execCmd((byte) 0x1D, (byte) 0x01, sendData, outData, 1000);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, ret)));

        return 0;
    }

    public int closeBeep() {
        byte[] outData = new byte[128];

        int ret = execCmd((byte) 0x1D, (byte) 0x11, null, outData, 1000);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, ret)));

        return 0;
    }

    public int led(boolean red, boolean green, boolean blue, boolean yellow) {
        byte[] sendData = new byte[4];
        byte[] outData = new byte[128];
        int idx = 0;

        // Bytes go out in the order red, yellow, blue, green, not in the parameter order.
        sendData[idx++] = (byte) (red ? 0x01 : 0x00);
        sendData[idx++] = (byte) (yellow ? 0x01 : 0x00);
        sendData[idx++] = (byte) (blue ? 0x01 : 0x00);
        sendData[idx] = (byte) (green ? 0x01 : 0x00);

        int ret = execCmd((byte) 0x1D, (byte) 0x02, sendData, outData, 1000);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(outData, ret)));

        return 0;
    }

    /**
     * Sets isCancel before sending so searchCard's wrapper already drops a late success frame; the
     * 100 ms wait ends on any ACK, as execCmd special-cases this command.
     */
    public void cancel() {
        byte[] outData = new byte[8];

        isCancel = true;
        int ret = execCmd((byte) 0x1D, (byte) 0x08, null, outData, 100);
        if (ret < 0)
            LogUtils.debug("ret = {}", ret);
    }

    /**
     * Sends one frame and blocks up to timeOut ms. Returns the reply payload length copied into
     * rcvData, 0 for a reply without payload or no buffer, -1 on send failure or a payload larger
     * than rcvData, -3 when no data frame arrived in time.
     */
    private int execCmd(final byte cmdClass, final byte cmd, byte[] sendDat, byte[] rcvData, int timeOut) {
        MPosObserver observer;
        int ret;
        boolean isRet = false;
        // Replies are filed under the sent command byte, not the reply's, so any data frame seen
        // during the wait is taken as this command's answer.
        String strCmd = ByteUtils.byte2BinaryString(cmd);
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        observer = new MPosObserver(mCommInterface) {
            @Override
            public void notifyMessage(MPosFrameData msg) {
                if (msg.packageMode == 0x01) {
                    byte[] bs = new byte[2];
                    bs[0] = msg.cmdClass;
                    bs[1] = msg.cmd;
                    LogUtils.debug("ACK 响应码 = {}", new String(bs));
                    // An ACK other than 0x30 0x30 ends the wait early; with no stored frame the
                    // call then returns -3. A 0x30 0x30 ACK keeps waiting for the data frame.
                    if (msg.cmdClass != 0x30 || msg.cmd != 0x30)
                        countDownLatch.countDown();
                    // For the cancel command any ACK, including 0x30 0x30, ends the wait, since no
                    // data frame is waited for.
                    if (cmdClass == 0x1D && cmd == 0x08)
                        countDownLatch.countDown();
                } else if (msg.packageMode == 0x00) {
                    setRespFrame(strCmd, msg);
                    countDownLatch.countDown();
                }
            }
        };

        MPosFrameData msg =
                initFrameData(cmdClass, cmd, sendDat);
        ret = observer.sendData(msg);
        if (ret < 0) {
            LogUtils.debug("sendData err = {}", ret);
            mSubject.removeObserver(observer);
            return -1;
        }

        // The observer is registered only after the send succeeded, and removed again once the
        // wait ends in every case.
        mSubject.registerObserver(observer);
        try {
            long timeoutMillis = timeOut;
            isRet = countDownLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mSubject.removeObserver(observer);

        // Reading the frame also clears its slot, so the next command with the same command byte
        // cannot pick up this reply.
        msg = getRespFrame(strCmd);
        if (!isRet || msg == null) {
            LogUtils.debug("time out");
            return -3;
        }

        if (msg.data != null && rcvData != null) {
            if (msg.data.length > rcvData.length) {
                LogUtils.debug("resp len err = {}", msg.data.length);
                return -1;
            }
            System.arraycopy(msg.data, 0, rcvData, 0, msg.data.length);
            return msg.data.length;
        }

        return 0;
    }

    /**
     * Returns 0 at once and waits on a worker thread. The listener gets what=0 with the frame data
     * for a data frame, -1 if sending fails and -3 on timeout. An ACK other than 0x30 0x30 ends
     * the wait and gives -1.
     */
    private int asyncExecCmd(MPosFrameData sendMsg, final int timeOut, final OnFrameListener onFrameListener) {
        if (onFrameListener == null)
            return -2;
        // Kept in a local so the worker still removes its observer from this subject even if
        // close() sets mSubject to null meanwhile.
        final MPosSubject subject = mSubject;

        // Handler on the main looper, so the caller's listener always runs on the main thread, not
        // on the worker.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtils.error("msg.what {}", msg.what);
                onFrameListener.onCommResult(msg.what, (byte[])msg.obj);
            }
        };


        Thread thread = new Thread("mpos receive thread") {
            @Override
            public void run() {
                super.run();
                MPosObserver observer;
                boolean isRet = false;

                // One Message reused for the send-failure and timeout reports; only one of them is
                // ever sent per run.
                Message message = new Message();
                final CountDownLatch countDownLatch = new CountDownLatch(1);

                observer = new MPosObserver(mCommInterface) {
                    @Override
                    public void notifyMessage(MPosFrameData msg) {
                        if (msg.packageMode == 0x01) {
                            byte[] bs = new byte[2];
                            bs[0] = msg.cmdClass;
                            bs[1] = msg.cmd;
                            LogUtils.debug("ACK 响应码 = {}", new String(bs));
                            // 0x30 0x30 ACKs are ignored so the wait goes on for the data frame.
                            if (msg.cmdClass == 0x30 && msg.cmd == 0x30)
                                return;
                            Message nack = new Message();
                            nack.what = -1;
                            nack.obj = null;
                            mHandler.sendMessage(nack);
                            countDownLatch.countDown();
                        } else if (msg.packageMode == 0x00) {
                            // The latch is released before posting, and a timed-out wait never
                            // reaches this post, so each run reports either data or -3, not both.
                            countDownLatch.countDown();
                            Message message = new Message();
                            message.what = 0;
                            message.obj = msg.data;
                            mHandler.sendMessage(message);
                        }
                    }
                };

                int ret = observer.sendData(sendMsg);
                if (ret < 0) {
                    LogUtils.debug("sendData err = {}", ret);
                    subject.removeObserver(observer);
                    message.what = -1;
                    message.obj = null;
                    mHandler.sendMessage(message);
                    return;
                }

                subject.registerObserver(observer);

                try {
                    isRet = countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                subject.removeObserver(observer);

                if (!isRet) {
                    LogUtils.debug("time out");
                    message.what = -3;
                    message.obj = null;
                    mHandler.sendMessage(message);
                    return;
                }
            }
        };
        thread.start();

        return 0;
    }

    /**
     * Every frame uses start 0x04, end 0x03 and package mode 0x00; ACKs come back with mode 0x01,
     * which the observers tell apart.
     */
    private MPosFrameData initFrameData(byte cmdClass, byte cmd, byte[] sendDat) {
        MPosFrameData frameData = new MPosFrameData();
        frameData.stx = 0x04;
        frameData.etx = 0x03;
        frameData.cmdClass = cmdClass;
        frameData.cmd = cmd;
        frameData.packageMode = 0x00;
        frameData.orderNo = ++mCounter;
        frameData.data = sendDat;

        return frameData;
    }

    @Override
    public void close() {
        // Closes the link first, then drops it and the subject so isDeviceClosed reports true and
        // a later open(Context) looks the USB device up again.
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
        // Open means both a link and a subject exist; open(CommInterface) sets the subject only
        // after commOpen succeeds.
        if (mCommInterface != null && mSubject != null) {
            return false;
        } else {
            LogUtils.debug("Device is closed!");
            return true;
        }
    }

    /**
     * Consumes the stored frame by writing null, so a second read for the same key returns null
     * until a new reply arrives.
     */
    private MPosFrameData getRespFrame(String cmd) {
        MPosFrameData msg = mRespList.get(cmd);
        if (msg != null)
            mRespList.put(cmd, null);
        return msg;
    }

    private void setRespFrame(String cmd, MPosFrameData msg) {
        mRespList.put(cmd, msg);
    }

}
