/*
 * Runs MIFARE Ultralight EV1 operations through the CardsJni singleton: version, password
 * authentication, read, fast read, write, counter read and increment, signature read and tearing
 * check each pass a command id to RFCmdIoctl, while exchangeCmd sends raw bytes through
 * sdkRFCmdPassThrought. RFCmdIoctl takes addresses in the attr array and a payload with its
 * length, and writes the response into a local buffer with its length in len[0]. Success is a
 * return of exactly 1, after which byte[] methods return a copy trimmed to len[0] and int methods
 * return 0. Nothing here catches exceptions, so a null argument or a reported length past the
 * local buffer propagates to the caller.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;

public class UltralightEV1CardHandlerImpl implements UltralightEV1CardHandler {
    private Context mContext;

    //Ultralight、Ultralight EV1 and Ultralight C
    private static final int MIFARE_UL_EV1_GET_VERSION = 1;                // get Card info command ID
    /**
     * Each id is the first argument to RFCmdIoctl and selects which card command the native layer
     * runs.
     */
    private static final int MIFARE_UL_EV1_READ = 2;                       // read Card command ID
    private static final int MIFARE_UL_EV1_FAST_READ = 3;                  // fast read command ID
    private static final int MIFARE_UL_EV1_WRITE = 4;                      // write command ID
    private static final int MIFARE_UL_EV1_COMPATIBILITY_WRITE = 5;        // compatiable write command ID
    private static final int MIFARE_UL_EV1_READ_CNT = 6;                   // read counter command ID
    private static final int MIFARE_UL_EV1_INCR_CNT = 7;                   // increase counter command ID
    private static final int MIFARE_UL_EV1_PWD_AUTH = 8;                   // EV1 authority command ID
    private static final int MIFARE_UL_EV1_READ_SIG = 9;                   // read signature data command ID
    private static final int MIFARE_UL_EV1_CHECK_TEARING_EVENT = 10;       // check torn events command ID
    private static final int MIFARE_UL_EV1_VCSL = 11;                      // VCSL command ID

    UltralightEV1CardHandlerImpl(Context context) {
        mContext = context;
    }

    @Override
    public byte[] getCardVersion() {
        byte[] tmp = new byte[64];
        int[] len = new int[1];

        byte[] in = new byte[0];
        // This command takes no address and no payload, so attr and the input are both empty
        // arrays and the input length is 0.
        int[] attr = new int[0];
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_GET_VERSION, attr, in, 0, tmp, len);
        LogUtils.debug("getCardVersion RFCmdIoctl ret:{} outLen:{}", ret, len[0]);
        if (ret == 1) {
            byte[] data = new byte[len[0]];
            System.arraycopy(tmp, 0, data, 0, len[0]);
            LogUtils.debug("version data:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public int authority(byte[] keyData) {
        byte[] tmp = new byte[128];
        int[] len = new int[1];

        int[] attr = new int[0];
        // The password goes to the native layer as given, with its full length and no size check
        // here; the response bytes are only logged, and the caller sees just 0 for success or -1
        // otherwise.
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_PWD_AUTH, attr, keyData, keyData.length, tmp, len);
        LogUtils.debug("authority RFCmdIoctl ret:{} outLen:{}", ret, len[0]);
        if (ret == 1) {
            byte[] data = new byte[len[0]];
            System.arraycopy(tmp, 0, data, 0, len[0]);
            LogUtils.debug("authority data:{}", ByteUtils.byteArray2HexString(data));
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public byte[] read(byte address) {
        LogUtils.debug("read address:{}", address);
        byte[] tmp = new byte[128];
        int[] len = new int[1];

        byte[] in = new byte[0];
        int[] attr = new int[1];
        // Widening the byte to int sign-extends it, so addresses 0x80 and above reach the native
        // layer as negative values, e.g. 0x90 becomes -112.
        attr[0] = address;
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_READ, attr, in, 0, tmp, len);
        LogUtils.debug("read RFCmdIoctl ret:{} outLen:{}", ret, len[0]);
        if (ret == 1) {
            byte[] data = new byte[len[0]];
            System.arraycopy(tmp, 0, data, 0, len[0]);
            LogUtils.debug("read data:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public byte[] fastRead(byte minAddress, byte maxAddress) {
        LogUtils.debug("fastRead minAddress:{} maxAddress:{}", minAddress, maxAddress);
        byte[] tmp = new byte[128];
        int[] len = new int[1];

        byte[] in = new byte[0];
        int[] attr = new int[2];
        // attr[0] is the first and attr[1] the last address of the range; a reported length above
        // the 128-byte tmp buffer makes the arraycopy below throw to the caller.
        attr[0] = minAddress;
        attr[1] = maxAddress;
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_FAST_READ, attr, in, 0, tmp, len);
        LogUtils.debug("fastRead RFCmdIoctl ret:{} outLen:{}", ret, len[0]);
        if (ret == 1) {
            byte[] data = new byte[len[0]];
            System.arraycopy(tmp, 0, data, 0, len[0]);
            LogUtils.debug("fastRead data:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public int write(byte address, byte[] writeData, boolean isCompatibility) {
        LogUtils.debug("write address:{} writeData:{} isCompatibility:{}", address,
                ByteUtils.byteArray2HexString(writeData), isCompatibility);
        byte[] tmp = new byte[128];
        int[] len = new int[1];

        int[] attr = new int[1];
        attr[0] = address;
        int ret;
        // isCompatibility selects the compatibility-write command id instead of the plain write;
        // both send the whole writeData array with its length, and that length is not checked
        // here.
        if (isCompatibility) {
            ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_COMPATIBILITY_WRITE,
                    attr, writeData, writeData.length, tmp, len);
        } else {
            ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_WRITE,
                    attr, writeData, writeData.length, tmp, len);
        }
        LogUtils.debug("write RFCmdIoctl ret:{} outLen:{}", ret, len[0]);
        if (ret == 1) {
            byte[] data = new byte[len[0]];
            System.arraycopy(tmp, 0, data, 0, len[0]);
            LogUtils.debug("write data:{}", ByteUtils.byteArray2HexString(data));
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public byte[] readCNT(byte address) {
        LogUtils.debug("readCNT address:{}", address);
        // Counter reads use a 64-byte response buffer, half the size used by read and fastRead, so
        // a longer reported length throws on copy.
        byte[] tmp = new byte[64];
        int[] len = new int[1];

        byte[] in = new byte[0];
        int[] attr = new int[1];
        attr[0] = address;
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_READ_CNT, attr, in, 0, tmp, len);
        LogUtils.debug("readCNT RFCmdIoctl ret:{} outLen:{}", ret, len[0]);
        if (ret == 1) {
            byte[] data = new byte[len[0]];
            System.arraycopy(tmp, 0, data, 0, len[0]);
            LogUtils.debug("readCNT:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public int increaseCNT(byte address, byte[] data) {
        LogUtils.debug("increaseCNT address:{} data:{}", address, ByteUtils.byteArray2HexString(data));
        byte[] tmp = new byte[128];
        int[] len = new int[1];

        int[] attr = new int[1];
        attr[0] = address;
        // The increment value in data is passed through unchanged with its length; the response is
        // logged and dropped, so only success or failure reaches the caller.
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_INCR_CNT, attr, data, data.length, tmp, len);
        LogUtils.debug("increaseCNT RFCmdIoctl ret:{} outLen:{}", ret, len[0]);
        if (ret == 1) {
            byte[] out = new byte[len[0]];
            System.arraycopy(tmp, 0, out, 0, len[0]);
            LogUtils.debug("increaseCNT data:{}", ByteUtils.byteArray2HexString(out));
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public byte[] readSIG() {
        LogUtils.debug("readSIG");
        byte[] tmp = new byte[64];
        int[] len = new int[1];

        byte[] in = new byte[0];
        // attr holds one element that stays 0, since no address is assigned for the signature
        // read.
        int[] attr = new int[1];
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_READ_SIG, attr, in, 0, tmp, len);
        LogUtils.debug("readSIG RFCmdIoctl ret:{} outLen:{}", ret, len[0]);
        if (ret == 1) {
            byte[] data = new byte[len[0]];
            System.arraycopy(tmp, 0, data, 0, len[0]);
            LogUtils.debug("readSIG:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }

    @Override
    public int checkTearingEvent(byte address) {
        LogUtils.debug("checkTearingEvent address:{}", address);
        byte[] tmp = new byte[128];
        int[] len = new int[1];

        byte[] in = new byte[0];
        int[] attr = new int[1];
        attr[0] = address;
        int ret = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_CHECK_TEARING_EVENT, attr, in, 0, tmp, len);
        LogUtils.debug("checkTearingEvent RFCmdIoctl ret:{} outLen:{}", ret, len[0]);
        // Only success is reported; the tearing-event response bytes are logged, not returned.
        if (ret == 1) {
            byte[] out = new byte[len[0]];
            System.arraycopy(tmp, 0, out, 0, len[0]);
            LogUtils.debug("checkTearingEvent data:{}", ByteUtils.byteArray2HexString(out));
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public byte[] exchangeCmd(byte[] cmdData) {
        LogUtils.debug("exchangeCmd send:{}", ByteUtils.byteArray2HexString(cmdData));
        byte[] wParam = new byte[256];

        // The pass-through call gets the full 256-byte wParam as capacity and returns the response
        // length directly instead of through an out array, so a positive ret is both the success
        // test and the copy length, e.g. ret 7 yields a 7-byte array; zero or negative gives null.
        int ret = CardsJni.getInstance().sdkRFCmdPassThrought(1, cmdData, cmdData.length, wParam, wParam.length);
        LogUtils.debug("exchangeCmd sdkRFCmdPassThrought ret:{} outLen:{}", ret);
        if (ret > 0) {
            byte[] data = new byte[ret];
            System.arraycopy(wParam, 0, data, 0, ret);
            LogUtils.debug("exchangeCmd receive:{}", ByteUtils.byteArray2HexString(data));
            return data;
        } else {
            return null;
        }
    }
}
