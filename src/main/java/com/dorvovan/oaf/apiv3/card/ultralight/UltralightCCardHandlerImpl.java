/*
 * Drives a MIFARE Ultralight C card through the Ddi native ioctl, with one command code per
 * operation: key authentication, block read, 4-byte block write and raw command exchange. Each
 * method builds fresh input (lParam) and output (wParam, wplen) buffers, so calls share no state,
 * and wplen[0] carries a data length in or out. The native call returns 0 on success. The int
 * methods map -7 to -4, -6 to -2 and anything else to -1. Any exception or missing native method
 * is caught and becomes -1 or null.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public class UltralightCCardHandlerImpl implements UltralightCCardHandler {
    private Context mContext;

    private static final int DDI_RF_CTL_ULC_AUTH = 62;  //ULC的权限验证
    private static final int DDI_RF_CTL_ULC_EXCHANGE = 63;  //ULC交互命令
    private static final int DDI_RF_CTL_ULC_READ_BLOCK = 60;    //读取MIFARE ULC卡数据
    private static final int DDI_RF_CTL_ULC_WRITE_BLOCK = 61;   //写MIFARE ULC卡数据

    UltralightCCardHandlerImpl(Context context) {
        mContext = context;
    }

    @Override
    public int authority(byte[] keyData) {
        try {
            byte[] lParam = new byte[100];
            int lplen;
            int[] wplen = new int[10];
            byte[] wParam = new byte[1024];
            lplen = 16;
            //key
            if (keyData.length < 16) {
                LogUtils.error("write_data length error");
                return -2;
            }
            System.arraycopy(keyData, 0, lParam, 0, 16);

            // lplen tells the driver that 16 bytes of lParam hold the key; nothing is read back
            // from wParam afterwards.
            int ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_AUTH, lplen, lParam, wplen, wParam);

            if (ret != 0) {
                LogUtils.error("ulc_auth_key error,ret = " + ret);
            }
            if (ret == 0) {
                return 0;
            } else if (ret == -7) {
                return -4;
            } else if (ret == -6) {
                return -2;
            } else {
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public byte[] readBlock(byte blockNum) {
        try {
            byte[] lParam = new byte[100];
            int lplen;
            int[] wplen = new int[10];
            byte[] wParam = new byte[1024];
            lplen = 1;
            // The block number is the single input byte; on success the driver reports through
            // wplen[0] how many bytes it placed in wParam.
            lParam[0] = blockNum;
            int ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_READ_BLOCK, lplen, lParam, wplen, wParam);
            if (ret != 0) {
                LogUtils.error("ulc_read_block error,ret = " + ret);
                return null;
            }
            LogUtils.debug("read data len:{}", wplen[0]);
            // The result is trimmed to exactly the reported length; a length above the 1024-byte
            // wParam makes arraycopy throw, which the catch below turns into null.
            byte[] readData = new byte[wplen[0]];
            System.arraycopy(wParam, 0, readData, 0, wplen[0]);
            return readData;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int writeBlock(byte blockNum, byte[] writeData) {
        try {
            byte[] lParam = new byte[100];
            int lplen;
            int[] wplen = new int[10];
            byte[] wParam = new byte[1024];
            lplen = 1;
            lParam[0] = blockNum;
            if (writeData.length < 4) {
                LogUtils.error("write_data length error");
                return -2;
            }
            // Here the data travels in wParam with wplen[0] as its length, while lParam holds only
            // the block number; exactly 4 bytes are written, so for an 8-byte array the last 4 are
            // dropped.
            wplen[0] = 4;
            System.arraycopy(writeData, 0, wParam, 0, 4);
            int ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_WRITE_BLOCK, lplen, lParam, wplen, wParam);
            if (ret != 0) {
                LogUtils.error("ulc_write_block error,ret = " + ret);
            }
            if (ret == 0) {
                return 0;
            } else if (ret == -7) {
                return -4;
            } else if (ret == -6) {
                return -2;
            } else {
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public byte[] exchangeCmd(byte[] cmdData) {
        try {
            byte[] lParam = new byte[100];
            int lplen;
            int[] wplen = new int[10];
            byte[] wParam = new byte[1024];
            lplen = cmdData.length;
            //bNum
            System.arraycopy(ByteUtils.int2ByteArray(lplen), 0, lParam, 0, 4);
            //cmd_data
            System.arraycopy(cmdData, 0, lParam, 4, lplen);
            LogUtils.debug("lParam:{}", ByteUtils.byteArray2HexString(lParam));
            int ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_EXCHANGE, (lplen + 4), lParam, wplen, wParam);

            if (ret != 0) {
                LogUtils.error("ulc_exchange_cmd error,ret = " + ret);
                return null;
            }
            LogUtils.debug("exchange cmd len:{}", wplen[0]);
            byte[] readData = new byte[wplen[0]];
            System.arraycopy(wParam, 0, readData, 0, wplen[0]);
            return readData;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return null;
    }
}
