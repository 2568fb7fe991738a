/*
 * Wraps tag operations as calls into a native card library. Each method except exchangeCmd fills
 * an int attribute array and a send buffer, calls RFCmdIoctl with one of the command codes below,
 * and on a return of 1 copies the first rLen[0] bytes of a fixed-size receive buffer into a new
 * array. Read-style methods return that copy or null, while write and authority only log it and
 * return 0 or -1. exchangeCmd sends raw bytes through sdkRFCmdPassThrought and treats a positive
 * return as the reply length.
 */
package com.dorvovan.oaf.apiv3.card.ntag;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;

public class NTAGCardHandlerImpl implements NTAGCardHandler {

    private Context mContext;

    /**
     * Command codes passed as the first argument of RFCmdIoctl; each method uses one of them,
     * except write, which picks between the two write codes.
     */
    private static final int NTAG_GET_VERSION = 1;
    private static final int NTAG_READ = 2;
    private static final int NTAG_FAST_READ = 3;
    private static final int NTAG_WRITE = 4;
    private static final int NTAG_COMPATIBILITY_WRITE = 5;
    private static final int NTAG_READ_CNT = 6;
    private static final int NTAG_PWD_AUTH = 8;
    private static final int NTAG_READ_SIG = 9;

    NTAGCardHandlerImpl(Context context) {
        mContext = context;
    }

    @Override
    public byte[] getCardVersion() {
        // rLen is a one-element out-parameter through which the native call reports how many bytes
        // it placed in rDate; only that many are copied out. The send buffer and attribute array
        // are empty because this command takes no parameters.
        byte[] rDate = new byte[64];
        int[] rLen = new int[1];
        byte[] sDate = new byte[0];
        int[] attribute = new int[0];
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAG_GET_VERSION, attribute, sDate, 0, rDate, rLen);
        LogUtils.debug("getCardVersion RFCmdIoctl ret:{} outLen:{}", ret, rLen[0]);
        // Only a native result of exactly 1 counts as success; any other value yields null, so
        // callers must null-check the result.
        if (ret == 1) {
            byte[] dateBack = new byte[rLen[0]];
            System.arraycopy(rDate, 0, dateBack, 0, rLen[0]);
            LogUtils.debug("version data:{}", ByteUtils.byteArray2HexString(dateBack));
            return dateBack;
        } else {
            return null;
        }
    }

    @Override
    public int authority(byte[] pwd) {
        byte[] rDate = new byte[128];
        int[] rLen = new int[1];
        int[] attribute = new int[0];
        // The password is sent with its full length. A null pwd throws NullPointerException at
        // pwd.length before any native call is made.
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAG_PWD_AUTH, attribute, pwd, pwd.length, rDate, rLen);
        LogUtils.debug("authority RFCmdIoctl ret:{} outLen:{}", ret, rLen[0]);
        // The reply is copied only for logging; success is reported as 0 and any other native
        // result as -1.
        if (ret == 1) {
            byte[] dateBack = new byte[rLen[0]];
            System.arraycopy(rDate, 0, dateBack, 0, rLen[0]);
            LogUtils.debug("authority data:{}", ByteUtils.byteArray2HexString(dateBack));
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public byte[] read(byte address) {
        LogUtils.debug("read address:{}",address);
        byte[] rDate = new byte[128];
        int[] rLen = new int[1];
        byte[] sDate = new byte[0];
        int[] attribute = new int[1];
        // The byte widens to int with sign extension, so an address of 0x80 or above reaches the
        // native layer as a negative value; for example, (byte) 0x84 becomes -124.
        attribute[0] = (address);
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAG_READ, attribute, sDate, 0, rDate, rLen);
        LogUtils.debug("read RFCmdIoctl ret:{} outLen:{}", ret, rLen[0]);
        if (ret == 1) {
            byte[] dateBack = new byte[rLen[0]];
            System.arraycopy(rDate, 0, dateBack, 0, rLen[0]);
            LogUtils.debug("read data:{}", ByteUtils.byteArray2HexString(dateBack));
            return dateBack;
        } else {
            return null;
        }
    }

    @Override
    public byte[] fastRead(byte minAddress, byte maxAddress) {
        LogUtils.debug("fastRead minAddress:{} maxAddress:{}",minAddress,maxAddress);
        byte[] rDate = new byte[128];
        int[] rLen = new int[1];
        byte[] sDate = new byte[0];
        int[] attribute = new int[2];
        // The start address goes in attribute index 0 and the end address in index 1; the returned
        // length is whatever the native layer reports in rLen[0].
        attribute[0] = (minAddress);
        attribute[1] = (maxAddress);
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAG_FAST_READ, attribute, sDate, 0, rDate, rLen);
        LogUtils.debug("fastRead RFCmdIoctl ret:{} outLen:{}", ret, rLen[0]);
        if (ret == 1) {
            byte[] dateBack = new byte[rLen[0]];
            System.arraycopy(rDate, 0, dateBack, 0, rLen[0]);
            LogUtils.debug("fastRead data:{}", ByteUtils.byteArray2HexString(dateBack));
            return dateBack;
        } else {
            return null;
        }
    }

    @Override
    public int write(byte address, byte[] writeData, boolean isCompatibility) {
        LogUtils.debug("write address:{} writeData:{} isCompatibility:{}",address,ByteUtils.byteArray2HexString(writeData),isCompatibility);
        byte[] rDate = new byte[128];
        int[] rLen = new int[1];
        int[] attribute = new int[1];
        attribute[0] = (address);
        int ret;

        // The flag selects only the command code; address, data and buffers are passed the same
        // way in both branches.
        if (isCompatibility) {
            ret = CardsJni.getInstance().RFCmdIoctl(NTAG_COMPATIBILITY_WRITE, attribute, writeData, writeData.length, rDate, rLen);
        } else {
            ret = CardsJni.getInstance().RFCmdIoctl(NTAG_WRITE, attribute, writeData, writeData.length, rDate, rLen);
        }
        LogUtils.debug("write RFCmdIoctl ret:{} outLen:{}", ret, rLen[0]);
        if (ret == 1) {
            byte[] dateBack = new byte[rLen[0]];
            System.arraycopy(rDate, 0, dateBack, 0, rLen[0]);
            LogUtils.debug("write data:{}", ByteUtils.byteArray2HexString(dateBack));
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public byte[] readCNT(byte address) {
        LogUtils.debug("readCNT address:{}",address);
        // Unlike read and fastRead, this call and readSIG use a 64-byte receive buffer.
        byte[] rDate = new byte[64];
        int[] rLen = new int[1];
        byte[] sDate = new byte[0];
        int[] attribute = new int[1];
        attribute[0] = (address);
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAG_READ_CNT, attribute, sDate, 0, rDate, rLen);
        LogUtils.debug("readCNT RFCmdIoctl ret:{} outLen:{}", ret, rLen[0]);
        if (ret == 1) {
            byte[] dateBack = new byte[rLen[0]];
            System.arraycopy(rDate, 0, dateBack, 0, rLen[0]);
            LogUtils.debug("readCNT:{}", ByteUtils.byteArray2HexString(dateBack));
            return dateBack;
        } else {
            return null;
        }
    }

    @Override
    public byte[] readSIG() {
        LogUtils.debug("readSIG");
        byte[] rDate = new byte[64];
        int[] rLen = new int[1];
        byte[] sDate = new byte[0];
        // The single attribute element is left at its default value of 0, since no parameter is
        // set for this command.
        int[] attribute = new int[1];
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAG_READ_SIG, attribute, sDate, 0, rDate, rLen);
        LogUtils.debug("readSIG RFCmdIoctl ret:{} outLen:{}", ret, rLen[0]);
        if (ret == 1) {
            byte[] dateBack = new byte[rLen[0]];
            System.arraycopy(rDate, 0, dateBack, 0, rLen[0]);
            LogUtils.debug("readSIG:{}", ByteUtils.byteArray2HexString(dateBack));
            return dateBack;
        } else {
            return null;
        }
    }

    @Override
    public byte[] exchangeCmd(byte[] data) {
        LogUtils.debug("exchangeCmd send:{}",ByteUtils.byteArray2HexString(data));
        byte[] wParam = new byte[256];
        // The output buffer is passed together with its length of 256, and the return value is the
        // number of reply bytes. A result of zero or less yields null; a positive result n copies
        // wParam[0..n) into the returned array.
        int ret = CardsJni.getInstance().sdkRFCmdPassThrought(1, data, data.length, wParam, wParam.length);
        LogUtils.debug("exchangeCmd sdkRFCmdPassThrought ret:{} outLen:{}", ret);
        if (ret > 0) {
            byte[] dateBack = new byte[ret];
            System.arraycopy(wParam, 0, dateBack, 0, ret);
            LogUtils.debug("exchangeCmd receive:{}",ByteUtils.byteArray2HexString(dateBack));
            return dateBack;
        } else {
            return null;
        }
    }

}
