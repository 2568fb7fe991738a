/*
 * Handles M1 cards through the Ddi native interface: reading the UID, authenticating a block with
 * key A or B, reading and writing raw blocks or integer value blocks, and incrementing,
 * decrementing or backing up value blocks. Each block method validates its entity, makes one Ddi
 * call and folds the driver result into this API's codes. Driver 0 becomes 0, -6 becomes -2 (the
 * same code used for bad input), -7 becomes -4, and the block read and write methods pass 8
 * through. Any other result, or a caught native error such as a missing library, leaves the
 * method's default failure code.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

import android.content.Context;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrMfAuth;

import java.util.Arrays;

/**
 * M1卡操作实现
 *
 */

class M1CardHandlerImpl implements M1CardHandler {
    private final String TAG = "M1" + "CardHandlerService";
    private Context mContext;

    M1CardHandlerImpl(Context context) {
        mContext = context;
    }

    /**
     * Returns the UID as a hex string, or null when the driver result is nonzero or a native error
     * is caught. The driver writes a length byte followed by the UID bytes, so with buffer[0] = 4
     * the copy takes buffer[1] through buffer[4].
     */
    @Override
    public String readUid() {
        String uid = null;
        try {
            byte[] buffer = new byte[64];
            int value = Ddi.ddi_rf_ioctl_Uid(buffer);
            if (value == 0) {
                // 第一个字节为长度
                uid = ByteUtils.byteArray2HexString(Arrays.copyOfRange(buffer, 1, buffer[0] + 1));
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Authenticates one block for the card whose UID is given as hex. A null entity, a block above
     * 255, a missing key type, an empty UID or a null key returns -2 before the driver is called.
     * Driver results 0, -6 and -7 map to 0, -2 and -4; anything else, including 8, or a caught
     * native error leaves -10301.
     */
    @Override
    public int authority(AuthEntity authEntity) {
        if (authEntity == null) {
            return -2;
        }
        int ret = -10301;
        try {
            M1KeyTypeEnum keyType = authEntity.keyType;
            String serialNo = authEntity.uid;
            int blkNo = authEntity.blkNo;
            byte[] pwd = authEntity.pwd;

            if (blkNo > 255 || keyType == null || TextUtils.isEmpty(serialNo) || pwd == null) {
                return -2;
            }
            LogUtils.debug("keyType:" + keyType + "\nserialNo:" + serialNo + "\nblkNo:" + blkNo);

            StrMfAuth mfAuth = new StrMfAuth();
            // Key A selects auth mode 0x60; any other key type selects 0x61.
            if (keyType == M1KeyTypeEnum.KEYTYPE_A) {
                mfAuth.setAuthmode((byte) 0x60);
            } else {
                mfAuth.setAuthmode((byte) 0x61);
            }
            mfAuth.setBlock((byte) blkNo);
            mfAuth.setKey(pwd);
            // The hex UID, in the form readUid returns, is turned back into bytes for the driver.
            mfAuth.setUid(ByteUtils.hexString2ByteArray(serialNo));
            int rs = Ddi.ddi_rf_ioctl_Mf_Auth(mfAuth);
            LogUtils.debug("ddi_rf_ioctl_Mf_Auth return:{}", rs);
            switch (rs) {
                case 0:
                    ret = 0;
                    break;
                case -6:
                    ret = -2;
                    break;
                case -7:
                    ret = -4;
                    break;
                default:
                    break;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads one raw block into a fresh 16-byte array and stores it on the entity only on success,
     * so a failed read leaves the entity's previous data in place. Returns 0, -2, -4, 8, or -1 for
     * any other driver result.
     */
    @Override
    public int readBlock(BlockEntity entity) {
        if (entity == null) {
            return -2;
        }
        int ret = -1;
        try {
            int blkNo = entity.blkNo;
            byte[] blkValue = new byte[16];
            // Larger numbers would wrap in the byte cast below (256 becomes 0), so they are
            // rejected first; 128 to 255 keep their bit pattern as negative bytes.
            if (blkNo > 255) {
                return -2;
            }
            int rs = Ddi.ddi_rf_ioctl_readRaw((byte) blkNo, blkValue);
            LogUtils.debug("ddi_rf_ioctl_readRaw return:{}", rs);
            switch (rs) {
                case 0:
                    LogUtils.debug("blkValue:{}", ByteUtils.byteArray2HexStringWithSpace(blkValue));
                    ret = 0;
                    entity.setBlkData(blkValue);
                    break;
                case -6:
                    ret = -2;
                    break;
                case -7:
                    ret = -4;
                    break;
                case 8:
                    ret = 8;
                    break;
                default:
                    break;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Follows the same flow as readBlock, but asks the driver for a value block, which arrives in
     * a one-element int array; that element goes to the entity only on success.
     */
    @Override
    public int readBlockValue(BlockEntity entity) {
        if (entity == null) {
            return -2;
        }
        int ret = -1;
        try {
            int blkNo = entity.blkNo;
            if (blkNo > 255) {
                return -2;
            }
            int[] blkValue = new int[1];
            int rs = Ddi.ddi_rf_ioctl_readValue((byte) blkNo, blkValue);
            LogUtils.debug("ddi_rf_ioctl_readValue return:{}", rs);
            switch (rs) {
                case 0:
                    LogUtils.debug("blkValue:{}", blkValue[0]);
                    ret = 0;
                    entity.setBlkValue(blkValue[0]);
                    break;
                case -6:
                    ret = -2;
                    break;
                case -7:
                    ret = -4;
                    break;
                case 8:
                    ret = 8;
                    break;
                default:
                    break;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Writes the entity's block data as given; a null or empty array returns -2 before the driver
     * is called, and a non-empty array's length is not checked here.
     */
    @Override
    public int writeBlock(BlockEntity entity) {
        if (entity == null) {
            return -2;
        }
        int ret = -1;
        try {
            int blkNo = entity.blkNo;
            byte[] blkData = entity.getBlkData();
            if (blkNo > 255 || blkData == null || blkData.length <= 0) {
                return -2;
            }
            int rs = Ddi.ddi_rf_ioctl_writeRaw((byte) blkNo, blkData);
            LogUtils.debug("ddi_rf_ioctl_writeRaw return:{}", rs);
            switch (rs) {
                case 0:
                    ret = 0;
                    break;
                case -6:
                    ret = -2;
                    break;
                case -7:
                    ret = -4;
                    break;
                case 8:
                    ret = 8;
                    break;
                default:
                    break;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Writes the entity's integer value to the block in value form, using the same result mapping
     * as writeBlock.
     */
    @Override
    public int writeBlockValue(BlockEntity entity) {
        if (entity == null) {
            return -2;
        }
        int ret = -1;
        try {
            int blkNo = entity.blkNo;
            if (blkNo > 255) {
                return -2;
            }
            int rs = Ddi.ddi_rf_ioctl_writeValue((byte) blkNo, entity.getBlkValue());
            LogUtils.debug("ddi_rf_ioctl_writeValue return:{}", rs);
            switch (rs) {
                case 0:
                    ret = 0;
                    break;
                case -6:
                    ret = -2;
                    break;
                case -7:
                    ret = -4;
                    break;
                case 8:
                    ret = 8;
                    break;
                default:
                    break;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Increments or decrements blkNo by the entity's value, or for any other operation type backs
     * up blkNo into desBlkNo. desBlkNo is range-checked for every type, so a destination above 255
     * also rejects an increment or decrement.
     */
    @Override
    public int operateBlock(BlockEntity entity) {
        if (entity == null) {
            return -2;
        }
        int ret = -1;
        try {
            int blkNo = entity.blkNo;
            int updBlkNo = entity.desBlkNo;
            M1CardOperTypeEnum operType = entity.operType;
            if (blkNo > 255 || updBlkNo > 255 || operType == null) {
                return -2;
            }
            int rs;
            if (operType == M1CardOperTypeEnum.INCREMENT) {
                rs = Ddi.ddi_rf_ioctl_incValue((byte) blkNo, entity.getBlkValue());
                LogUtils.debug("ddi_rf_ioctl_incValue return:{}", rs);
            } else if (operType == M1CardOperTypeEnum.DECREMENT) {
                rs = Ddi.ddi_rf_ioctl_decValue((byte) blkNo, entity.getBlkValue());
                LogUtils.debug("ddi_rf_ioctl_decValue return:{}", rs);
            } else {
                rs = Ddi.ddi_rf_ioctl_baclupValue((byte) blkNo, (byte) updBlkNo);
                LogUtils.debug("ddi_rf_ioctl_baclupValue return:{}", rs);
            }
            // Worked case: a driver result of -7 yields -4, while -3 falls to default and leaves
            // -1.
            switch (rs) {
                case 0:
                    ret = 0;
                    break;
                case -6:
                    ret = -2;
                    break;
                case -7:
                    ret = -4;
                    break;
                case 8:
                    ret = 8;
                    break;
                default:
                    break;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return ret;
    }
}
