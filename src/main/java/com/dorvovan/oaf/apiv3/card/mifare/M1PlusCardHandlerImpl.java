/*
 * Drives M1Plus cards mostly through the CardsJni singleton, covering activation, initialisation,
 * version and originality-signature reads, first and non-first authentication, personalisation,
 * data and value reads and writes, transfer, virtual-card support and deselect. Most methods check
 * their mode flags, make one native call and convert the result. CardsJni reports success as 1,
 * which becomes 0; any other result becomes -1, and a flag outside its allowed set returns -2
 * without a native call. Methods that return data give null on failure instead of a code. The
 * class holds no fields, and the constructor does not keep its Context.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

/**
 * M1Plus卡操作实现
 *
 */

public class M1PlusCardHandlerImpl implements M1PlusCardHandler {

    M1PlusCardHandlerImpl(Context context) {
    }

    /**
     * Calls the Ddi activate routine, whose success code is 0 rather than the 1 used by CardsJni;
     * a caught native error also yields false.
     */
    @Override
    public boolean active() {
        boolean ret;
        try {
            int value = Ddi.ddi_rf_activate();
            LogUtils.debug("activate return:{}", value);
            if (value == 0)
                ret = true;
            else
                ret = false;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.debug("active ");
            LogUtils.debug("active fail");
            ret = false;
        }
        return ret;
    }

    /**
     * Only key modes 3 and 4 are accepted; any other mode returns -2.
     */
    @Override
    public int MPInit(int keyMode) {
        int ret = 0;
        if (keyMode != 3 && keyMode != 4) {
            return -2;
        }
        int value = CardsJni.getInstance().sdkRFMFPInit(keyMode);
        LogUtils.debug("sdkRFMFPInit ret:{}", value);
        if (value != 1) {
            ret = -1;
        }
        return ret;
    }


    /**
     * Reads into a 128-byte scratch buffer and returns only the first iLen[0] bytes the native
     * call reports, so a reported length of 7 gives a 7-byte array; null on failure.
     */
    @Override
    public byte[] MPGetVersion() {
        byte[] outData = null;
        byte[] byDat = new byte[128];
        int[] iLen = new int[2];
        int value = CardsJni.getInstance().sdkRFMFPGetVersion(byDat, iLen);
        LogUtils.debug("sdkRFMFPGetVersion ret:{}  dstLen:{}", value, iLen[0]);
        if (value == 1) {
            outData = Arrays.copyOf(byDat, iLen[0]);
        }
        return outData;
    }


    /**
     * Works like MPGetVersion but for the originality signature, again trimmed to the reported
     * length in dstLen[0].
     */
    @Override
    public byte[] MPGetOriginalitySig() {
        byte[] outData = null;
        byte[] tmpData = new byte[128];
        int[] dstLen = new int[2];
        int value = CardsJni.getInstance().sdkRFMFPGetOriginalitySig(tmpData, dstLen);
        LogUtils.debug("sdkRFMFPGetOriginalitySig ret:{}  dstLen:{}", value, dstLen[0]);
        if (value == 1) {
            outData = Arrays.copyOf(tmpData, dstLen[0]);
        }
        return outData;
    }

    /**
     * The auth mode must be 0 or 1 and goes to native code as a char, as do the other small flags
     * in this class.
     */
    @Override
    public int MPAuthFirst(short keyBn, byte[] key, int authMode) {
        int ret = 0;
        if (key == null || (authMode != 0 && authMode != 1)) {
            return -2;
        }
        int value = CardsJni.getInstance().sdkRFMFPAuthFirst(keyBn, key, (char) authMode);
        LogUtils.debug("sdkRFMFPAuthFirst ret:{}", value);
        if (value != 1) {
            ret = -1;
        }
        return ret;
    }


    @Override
    public int MPAuthNonFirst(short keyBn, byte[] key) {
        int ret = 0;
        if (key == null) {
            return -2;
        }
        int value = CardsJni.getInstance().sdkRFMFPAuthNonFirst(keyBn, key);
        LogUtils.debug("sdkRFMFPAuthNonFirst ret:{}", value);
        if (value != 1) {
            ret = -1;
        }
        return ret;
    }

    @Override
    public int MPResetAuth() {
        int ret = 0;
        int value = CardsJni.getInstance().sdkRFMFPResetAuth();
        LogUtils.debug("MPResetAuth ret:{}", value);
        if (value != 1) {
            ret = -1;
        }
        return ret;
    }

    /**
     * The native call receives the data length explicitly, taken from the array itself.
     */
    @Override
    public int MPWritePersonal(short persoBn, byte[] persoData) {
        int ret = 0;
        if (persoData == null) {
            return -2;
        }
        int value = CardsJni.getInstance().sdkRFMFPWritePerso(persoBn, persoData, persoData.length);
        LogUtils.debug("MPWritePersonal ret:{}", value);
        if (value != 1) {
            ret = -1;
        }
        return ret;
    }

    /**
     * Only security levels 1 and 3 are accepted.
     */
    @Override
    public int MPCommitPersonal(int securityLevel) {
        int ret = 0;
        if (securityLevel != 1 && securityLevel != 3) {
            return -2;
        }
        int value = CardsJni.getInstance().sdkRFMFPCommitPerso((char) securityLevel);
        LogUtils.debug("MPCommitPersonal ret:{}", value);
        if (value != 1) {
            ret = -1;
        }
        return ret;
    }

    /**
     * Reads len units of 16 bytes: len 3 allocates 48 bytes, and that size goes to native code as
     * the buffer capacity. Returns null when len is 0, when a flag is not 0 or 1, or when the
     * native result is not 1.
     */
    @Override
    public byte[] MPRead(short fid, int len, int offsetType, int commMode, int isMacCreate) {
        byte[] data = null;
        if (len == 0 || (offsetType != 0 && offsetType != 1)
                || (commMode != 0 && commMode != 1)
                || (isMacCreate != 0 && isMacCreate != 1)) {
            LogUtils.debug("Parameters error");
            return data;
        }
        data = new byte[len * 16];
        int value = CardsJni.getInstance().sdkRFMFPRead(fid, (char) len, (char) offsetType, (char) commMode,
                (char) isMacCreate, data, data.length);
        LogUtils.debug("sdkRFMFPRead ret:{}", value);
        if (value != 1) {
            data = null;
        }
        return data;
    }

    /**
     * A zero len or a flag other than 0 or 1 returns -2. The data array's own length goes to
     * native code alongside len.
     */
    @Override
    public int MPWrite(short fid, int len, int commMode, int isMacCreate, byte[] data) {
        int ret = 0;
        if (len == 0 || (commMode != 0 && commMode != 1) || (isMacCreate != 0 && isMacCreate != 1)) {
            LogUtils.debug("Parameters error");
            return -2;
        }
        int value = CardsJni.getInstance().sdkRFMFPWrite(fid, (char) len, (char) commMode, (char) isMacCreate,
                data, data.length);
        LogUtils.debug("sdkRFMFPWrite ret:{}", value);
        if (value != 1) {
            ret = -1;
        }
        return ret;
    }

    /**
     * Increment and decrement share the same flag checks and the same 1-means-success mapping;
     * value is passed through unchanged.
     */
    @Override
    public int MPIncValue(short fid, int value, int commMode, int isMacCreate) {
        int ret = 0;
        if ((commMode != 0 && commMode != 1) || (isMacCreate != 0 && isMacCreate != 1)) {
            return -2;
        }
        int iRet = CardsJni.getInstance().sdkRFMFPIncValue(fid, value, (char) commMode, (char) isMacCreate);
        LogUtils.debug("sdkRFMFPIncValue ret:{}", iRet);
        if (iRet != 1) {
            ret = -1;
        }
        return ret;
    }

    @Override
    public int MPDecValue(short fid, int value, int commMode, int isMacCreate) {
        int ret = 0;
        if ((commMode != 0 && commMode != 1) || (isMacCreate != 0 && isMacCreate != 1)) {
            return -2;
        }
        int iRet = CardsJni.getInstance().sdkRFMFPDecValue(fid, value, (char) commMode, (char) isMacCreate);
        LogUtils.debug("sdkRFMFPDecValue ret:{}", iRet);
        if (iRet != 1) {
            ret = -1;
        }
        return ret;
    }

    /**
     * Transfer takes only the MAC flag, which must be 0 or 1.
     */
    @Override
    public int MPTransfer(short fid, int isMacCreate) {
        int ret = 0;
        if (isMacCreate != 0 && isMacCreate != 1) {
            return -2;
        }
        int value = CardsJni.getInstance().sdkRFMFPTransfer(fid, (char) isMacCreate);
        LogUtils.debug("MPTransfer ret:{}", value);
        if (value != 1) {
            ret = -1;
        }
        return ret;
    }

    /**
     * No argument checks here; the native result alone decides between 0 and -1.
     */
    @Override
    public int MPWriteValue(short fid, int value) {
        int ret = 0;
        int iVal = CardsJni.getInstance().sdkRFMFPWriteValue(fid, value);
        LogUtils.debug("sdkRFMFPWriteValue ret:{}", iVal);
        if (iVal != 1) {
            ret = -1;
        }
        return ret;
    }

    /**
     * On success, returns the value itself, taken from the first slot of the two-element array the
     * native call fills. Returns -1 when the native result is not 1.
     */
    @Override
    public int MPReadValue(short fid) {
        int ret = 0;
        int[] iVal = new int[2];
        int iRet = CardsJni.getInstance().sdkRFMFPReadValue(fid, iVal);
        LogUtils.debug("sdkRFMFPWriteValue ret:{}", iRet);
        if (iRet != 1) {
            return -1;
        }
        ret = iVal[0];
        return ret;
    }

    /**
     * Forwards every argument unchanged to native code, mapping 1 to 0 and anything else to -1.
     */
    @Override
    public int MPVcSupportLast(byte[] iid, byte[] rndq, char lenCap, byte[] rndp, byte[] vcMacKeyIn, byte[] vcEncKeyIn) {
        int ret = 0;
        int iRet = CardsJni.getInstance().sdkRFMFPVcSupportLast(iid, rndq, lenCap, rndp, vcMacKeyIn, vcEncKeyIn);
        LogUtils.debug("sdkRFMFPVcSupportLast ret:{}", iRet);
        if (iRet != 1) {
            ret = -1;
        }
        return ret;
    }

    @Override
    public int MPDeselect() {
        int ret = 0;
        int value = CardsJni.getInstance().sdkRFMFPDeselect();
        LogUtils.debug("sdkRFMFPDeselect ret:{}", value);
        if (value != 1) {
            ret = -1;
        }
        return ret;
    }
}
