/*
 * Exposes contactless tag commands (system info, security info, block reads and writes, select,
 * keep calm, reset ready, and AFI and DSFID writes and locks) through one of two native back ends.
 * The constructor reads device properties and sets the shared static flag enableNewLogical. When
 * the flag is true, each tag command calls the matching CardsJni SDK routine, which reports
 * success as 1. Otherwise the command packs its parameters into byte arrays for
 * Ddi.ddi_rf_ioctl_for_java, which reports success as 0. open powers the RF field, and close
 * removes the card, powers off and closes the device. Integer results use 0 for success and
 * negative codes for failure, byte results use null for failure, and native linkage errors are
 * caught and turned into those failure values.
 */
package com.dorvovan.oaf.apiv3.card.rf15693;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;
import com.dorvovan.oaf.apiv3.Utils;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

public class Rf15693CardHandlerImpl implements Rf15693CardHandler {
    private Context mContext;
    /**
     * Legacy ioctl command codes, passed as the first argument to Ddi.ddi_rf_ioctl_for_java; each
     * tag command method uses exactly one of them on its legacy path.
     */
    private static final int DDI_RF_CTL_15693_SELECT_TAG                      = 0x2E; /**< cmd of select tag.*/
    private static final int DDI_RF_CTL_15693_KEEP_CALM                       = 0x2F; /**< cmd of keep calm.*/
    private static final int DDI_RF_CTL_15693_RESET_READY                     = 0x30; /**< cmd of set ready status.*/
    private static final int DDI_RF_CTL_15693_LOCK_BLOCK                      = 0x31; /**< cmd of lock block, fix data and can't modify.*/
    private static final int DDI_RF_CTL_15693_WRITE_AFI                       = 0x32; /**< cmd of write AFI byte.*/
    private static final int DDI_RF_CTL_15693_LOCK_AFI                        = 0x33; /**< cmd of lock afi, fix data and can't modify.*/
    private static final int DDI_RF_CTL_15693_WRITE_DSFID                     = 0x34; /**< cmd of write DSFID.*/
    private static final int DDI_RF_CTL_15693_LOCK_DSFID                      = 0x35; /**< cmd of lock dsfid, fix data and can't modify.*/
    private static final int DDI_RF_CTL_15693_GET_SYSINFO                     = 0x28; /**< cmd of get sys info of the card..*/
    private static final int DDI_RF_CTL_15693_GET_SAFETY_INFO                 = 0x29; /**< cmd of get safety info of the card.*/
    private static final int DDI_RF_CTL_15693_WRITE_SINGLE_BLOCK             = 0x2A; /**< cmd of write single block of the card.*/
    private static final int DDI_RF_CTL_15693_READ_SINGLE_BLOCK              = 0x2C; /**< cmd of read single block of the card.*/
    private static final int DDI_RF_CTL_15693_WRITE_MULTI_BLOCK               = 0x2B; /**< cmd of write multiple blocks of the card.*/
    private static final int DDI_RF_CTL_15693_READ_MULTI_BLOCK                = 0x2D; /**< cmd of read multiple blocks of the card.*/
    private static final int RF15693_CMD_EXEC_SUCCESS                         = 0x00; /**< RF15693执行成功.*/
    private static final int RF15693_CMD_EXEC_FAILURE                         = 0xFF; /**< RF15693执行失败.*/

    private static final int RF15693_RESPONSE_SUCCESS                         = 0x00; /**< 执行响应成功.*/
    private static final int RF15693_RESPONSE_FAILURE                         = 0x01; /**< 执行响应失败.*/
    private static final int RF15693_CMD_NOT_SUPPORT                          = 0x01; /**< 不支持的命令.*/
    private static final int RF15693_CMD_NOT_IDENTIFY                         = 0x02; /**< 未识别的命令.*/
    private static final int RF15693_CMD_NOT_SUPPORT_OPTION                   = 0x03; /**< 命令不支持的选项.*/
    private static final int RF15693_CMD_ERRCODE_NOT_SUPPORT                  = 0x0F; /**< 错误码不支持.*/
    private static final int RF15693_CMD_BLOCK_NOT_EXIST                      = 0x10; /**< 不存在的块.*/
    private static final int RF15693_CMD_BLOCK_CANNOT_LCOK_AGAIN              = 0x11; /**< 块已经被锁,不能再锁定.*/
    private static final int RF15693_CMD_BLOCK_LOCKED                         = 0x12; /**< 块被锁定.*/
    private static final int RF15693_CMD_BLOCK_PROGROM_FAIL                   = 0x13; /**< 块编程失败.*/
    private static final int RF15693_CMD_BLOCK_LOCK_FAIL                      = 0x14; /**< 块锁定失败.*/
    private static final int RF15693_CMD_OTHER_ERR                            = 0x15; /**< 其它错误.*/
    private static final int RF15693_PARAM_ERROR                              = 0x20; /**< 参数错误.*/

    /**
     * Static and volatile, so one value is shared by every instance and seen across threads. Each
     * constructor call overwrites it, so the most recently built instance chooses the back end for
     * all of them.
     */
    private static volatile boolean enableNewLogical = true;

    Rf15693CardHandlerImpl(Context context) {
        mContext = context;
        String model = Utils.getProperty("ro.product.model", "");
        // The product model is passed as the second argument when reading ro.xgd.type, and the
        // result decides which back end is used.
        String xgdmodel = Utils.getProperty("ro.xgd.type", model);
        LogUtils.debug("current model:{}", xgdmodel);
        // The comparison with N5s ignores case but the one with N5 does not. So "n5s" or "N5S"
        // select the legacy path, while "n5" stays on the new path.
        enableNewLogical = !"N5s".equalsIgnoreCase(xgdmodel);
        enableNewLogical = enableNewLogical && !"N5".equals(xgdmodel);

        LogUtils.debug("enableNewLogical:{}", enableNewLogical);
    }

    @Override
    public boolean open() {
        int ret;

        LogUtils.debug("open contactless slot");
        // The result of ddi_rf_open is not checked; only the power-on result decides the return
        // value, with 0 meaning success.
        Ddi.ddi_rf_open();
        ret = Ddi.ddi_rf_poweron(15);
        LogUtils.debug("ddi_rf_poweron ret:{}",ret);
        return ret == 0;

    }

    @Override
    public void close() {
        LogUtils.debug("close contactless slot");
        // Removal, power-off and close run in that order, the reverse of the open and power-on
        // steps in open.
        Ddi.ddi_rf_remove();
        Ddi.ddi_rf_poweroff();
        Ddi.ddi_rf_close();
    }

    @Override
    public boolean isCardExist() {
        int result = Ddi.ddi_rf_get_status();
        LogUtils.debug("ddi_rf_get_status {}", result);
        // Only status values above 1 count as a card being present; 0, 1 and any negative status
        // return false.
        return result > 1;
    }

    @Override
    public Rf15693CardEntity getCardInfo() {

        int ret;

        try {
            // Legacy path: the ioctl takes no input parameters and returns the system info in
            // WParam.
            if(!enableNewLogical) {
                Rf15693CardEntity entity = new Rf15693CardEntity();

                byte[] LParam = new byte[100];
                int[] WpLen = new int[10];
                byte[] WParam = new byte[1024];
                int lplen;
                int data;
                int index = 0;

                WpLen[0] = 0;
                // lplen = 0 both sets the local and passes 0 as the parameter length in one
                // expression.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_GET_SYSINFO, lplen = 0, LParam, WpLen, WParam);
                if (ret != 0) {
                    LogUtils.error("getCardInfo error ret = " + ret);
                    return null;
                }
                data = 0;
                // Only the first 32 bytes of WParam are logged, which covers the 16-byte layout
                // parsed below.
                LogUtils.debug("wParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOf(WParam, 32)));
                // Fixed layout read from WParam: flag at 0, UID at 1 to 8, DSFID at 9, AFI at 10,
                // total blocks at 11 and 12, block size at 13 and 14, and IC reference at 15.
                entity.setInfoFlag(WParam[index++]);

                byte[] card_uid = new byte[8];
                System.arraycopy(WParam, index, card_uid, 0, 8);
                index += 8;
                entity.setCardUid(card_uid);
                entity.setDsfid(WParam[index++]);
                entity.setAfi(WParam[index++]);

                // The block count is two bytes, high byte first, so bytes 0x00 0x1C give 0x0000 +
                // 0x1C = 28. The masks stop a negative byte from sign-extending into the sum; for
                // example, 0xFF as the low byte adds 255 rather than -1.
                data += (WParam[index++] << 8) & 0xFF00;
                data += WParam[index++] & 0xFF;
                entity.setTotalBlockNum(data);

                // data is reset before being reused for the block size; otherwise the block count
                // would be added into it.
                data = 0;
                data += (WParam[index++] << 8) & 0xFF00;
                data += WParam[index++] & 0xFF;
                entity.setSingleBlockSize(data);
                entity.setIcReference(WParam[index]);

                return entity;
            }
            else {
                // New path: count walks through out, and the SDK signals success with a return of
                // 1, not 0.
                int count = 0;
                byte[] out = new byte[512];
                ret = CardsJni.getInstance().sdkRF15693ReadSystemInfo(out);
                LogUtils.debug("sdkRF15693ReadSystemInfo ret:{}", ret);
                if(ret == 1) {
                    // Java evaluates arguments left to right, so the two length bytes are out[0]
                    // and out[1], and count ends at 2.
                    int len = ByteUtils.byte2int(out[count++], out[count++]);
                    LogUtils.debug("len:{}", len);
                    // A zero or negative length falls through to the final return null, even
                    // though the SDK call succeeded.
                    if(len > 0) {
                        LogUtils.debug("data:{}", ByteUtils.byteArray2HexString(Arrays.copyOf(out, 20)));
                        Rf15693CardEntity entity = new Rf15693CardEntity();

                        // the byte after the length is skipped
                        count++;
                        // After the skipped byte the layout is shifted by three compared with the
                        // legacy one: flag at 3, UID at 4 to 11, DSFID at 12, AFI at 13, block
                        // count at 14, block size at 15 and IC reference at 16.
                        entity.setInfoFlag(out[count++]);

                        byte[] card_uid = new byte[8];
                        System.arraycopy(out, count, card_uid, 0, 8);
                        count += 8;
                        entity.setCardUid(card_uid);
                        entity.setDsfid(out[count++]);
                        entity.setAfi(out[count++]);

                        // Here the count and size are single bytes with 1 added, so 0x1B becomes
                        // 27 + 1 = 28 and 0x03 becomes 4. The 0xFF mask makes 0xFF give 255 + 1 =
                        // 256 rather than 0.
                        entity.setTotalBlockNum((out[count++] & 0xFF) + 1);
                        entity.setSingleBlockSize((out[count++] & 0xFF) + 1);
                        entity.setIcReference(out[count]);

                        return entity;
                    }
                }
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("getCardInfo error", e);
        }
        return null;
    }

    @Override
    public byte[] getCardSecInfo(byte blockStart, byte blocksNum) {

        byte[] LParam;
        int[] WpLen;
        byte[] WParam;
        int ret, Lplen;
        byte[] wInfo_Data;

        try {
            if(!enableNewLogical) {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                // Two parameter bytes are sent: the first block number and the number of blocks.
                // The reply length comes back in WpLen[0] and decides how many WParam bytes are
                // copied.
                Lplen = 2;
                LParam[0] = blockStart;
                LParam[1] = blocksNum;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_GET_SAFETY_INFO, Lplen, LParam, WpLen, WParam);
                if (ret != 0) {
                    LogUtils.error("nfc_15693_get_card_SecInfo error ret = " + ret);
                    return null;
                }
                LogUtils.debug("return data len:{}", WpLen[0]);

                // A reported length of 0 gives an empty array rather than null. A length beyond
                // the 1024-byte WParam makes the copy throw, which is caught and returns null.
                wInfo_Data = new byte[WpLen[0]];
                System.arraycopy(WParam, 0, wInfo_Data, 0, WpLen[0]);

                return wInfo_Data;
            }
            else {
                // The buffer length uses the signed byte, so blocksNum 3 gives 4 bytes. Values
                // 0x80 to 0xFE give a negative length, whose NegativeArraySizeException is caught
                // and returns null, and 0xFF gives an empty buffer.
                byte[] outData = new byte[blocksNum + 1];
                // Masking and then casting to char turns the signed byte into an unsigned value
                // from 0 to 255 for the native call; for example, (byte)0x90 becomes 144 instead
                // of -112.
                char bs = (char)(blockStart & 0xFF);
                char bn = (char)(blocksNum & 0xFF);
                LogUtils.debug("blockStart:{} blocksNum:{}", (int)bs, (int)bn);
                ret = CardsJni.getInstance().sdkRF15693ReadSafetyInfo(bs, bn, outData);
                LogUtils.debug("sdkRF15693ReadSafetyInfo ret:{}", ret);
                if(ret == 1) {
                    LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(outData));
                    return outData;
                }
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // Unlike the other methods, this failure is logged at debug level rather than error
            // level.
            LogUtils.debug("getCardSecInfo error", e);
        }

        return null;
    }

    @Override
    public int writeSingleBlock(byte blockSize, byte blockNum, byte[] writeData) {

        int ret;
        byte[] LParam;
        byte[] WParam;
        int[] WpLen;
        int lplen;

        try {

            // The length check runs before either back end is chosen, so null data or fewer than
            // four bytes returns -2 on both paths without touching the card.
            if (writeData == null || writeData.length < 4) {
                LogUtils.error("write_data length error");
                return -2;
            }
            if(enableNewLogical) {
                char size = (char)(blockSize & 0xFF);
                char num = (char)(blockNum & 0xFF);
                // The whole writeData array is passed here, whereas the legacy path sends only its
                // first four bytes.
                int ret2 = CardsJni.getInstance().sdkRF15693Write(size, num, writeData);
                LogUtils.debug("sdkRF15693Write ret:{}", ret2);
                // Only a native result of 1 maps to 0; every other value becomes -1, so the finer
                // codes from convertErrorCode do not appear on this path.
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                lplen = 2;
                LParam[0] = blockSize;
                LParam[1] = blockNum;

                // Exactly four data bytes are sent, regardless of blockSize or the length of
                // writeData; any further bytes are ignored.
                WpLen[0] = 4;
                System.arraycopy(writeData, 0, WParam, 0, 4);
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_WRITE_SINGLE_BLOCK, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("write_single_block error,ret = " + ret);
                }
                // A failing ioctl is logged above and then mapped here, so the caller sees -1, -2
                // or -4 rather than the raw driver code.
                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("writeSingleBlock error", e);
            return -1;
        }

    }

    @Override
    public byte[] readSingleBlock(byte blockSize, byte blockNum) {

        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;
        byte[] readData;


        try {
            if(enableNewLogical) {
                char size = (char)(blockSize & 0xFF);
                char num = (char)(blockNum & 0xFF);
                // The output buffer is sized from the unsigned block size, so blockSize 4 gives 4
                // bytes and (byte)0x80 gives 128.
                byte[] outData = new byte[size];
                int ret2 = CardsJni.getInstance().sdkRF15693Read(size, num, outData);
                LogUtils.debug("sdkRF15693Read ret:{}", ret2);
                // If the native read does not return 1, execution falls through to the final
                // return null.
                if(ret2 == 1) {
                    return outData;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];
                // The legacy read always returns four bytes, the first four of WParam, whatever
                // WpLen[0] reports or blockSize asks for.
                readData = new byte[4];

                lplen = 2;
                LParam[0] = blockSize;
                LParam[1] = blockNum;
                // WpLen[0] is not set explicitly here, but a new int array is zero-filled, so it
                // starts at 0 as in the other calls.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_READ_SINGLE_BLOCK, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("read_single_block error,ret = " + ret);
                    return null;
                }
                LogUtils.debug("wpLen:{}", WpLen[0]);

                System.arraycopy(WParam, 0, readData, 0, 4);
                return readData;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("readSingleBlock error", e);
        }

        return null;
    }

    @Override
    public int writeMultiBlock(byte blockSize, byte blockStart, byte blocksNum, byte[] writeData) {

        int ret;
        byte[] LParam;
        byte[] WParam;
        int[] WpLen;
        int lplen;

        try {
            if(enableNewLogical) {
                char size = (char)(blockSize & 0xFF);
                char start = (char)(blockStart & 0xFF);
                char num = (char)(blocksNum & 0xFF);
                // writeData is passed to the SDK as it is; this path does no null or length check.
                int ret2 = CardsJni.getInstance().sdkRF15693WriteMulti(size, start, num, writeData);
                LogUtils.debug("sdkRF15693WriteMulti ret:{}", ret2);
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                // Three parameter bytes are sent: block size, first block and block count.
                // WpLen[0] is then overwritten with the length of the data to send.
                WpLen[0] = 0;
                lplen = 3;
                LParam[0] = blockSize;
                LParam[1] = blockStart;
                LParam[2] = blocksNum;
                WpLen[0] = writeData.length;
                // Null writeData throws NullPointerException, and data longer than the 1024-byte
                // WParam throws IndexOutOfBoundsException; both are caught and return -1.
                System.arraycopy(writeData, 0, WParam, 0, writeData.length);

                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_WRITE_MULTI_BLOCK, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("write_multi_block error,ret = " + ret);
                }

                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("writeMultiBlock error", e);
            return -1;
        }
    }

    @Override
    public byte[] readMultiBlock(byte blockSize, byte blockStart, byte blocksNum) {

        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;
        byte[] readData;


        try {
            if(enableNewLogical) {
                char size = (char)(blockSize & 0xFF);
                char start = (char)(blockStart & 0xFF);
                char num = (char)(blocksNum & 0xFF);
                // The length is the signed product, so 4-byte blocks times 8 blocks gives 32. A
                // negative factor such as (byte)0x80 gives a negative length, which throws and
                // returns null, while the native call itself receives the unsigned values.
                byte[] outData = new byte[blockSize * blocksNum];
                int ret2 = CardsJni.getInstance().sdkRF15693ReadMulti(size, start, num, outData);
                LogUtils.debug("sdkRF15693ReadMulti ret:{}", ret2);
                if(ret2 == 1) {
                    LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(outData));
                    return outData;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                lplen = 3;
                LParam[0] = blockSize;
                LParam[1] = blockStart;
                LParam[2] = blocksNum;

                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_READ_MULTI_BLOCK, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("read_multi_block error,ret = " + ret);
                    return null;
                }
                LogUtils.debug("read data len: {}", WpLen[0]);

                // The result length comes from the driver's WpLen[0], not from blockSize times
                // blocksNum.
                readData = new byte[WpLen[0]];
                System.arraycopy(WParam, 0, readData, 0, WpLen[0]);
                return readData;
            }


        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("readMultiBlock error", e);
        }

        return null;
    }

    @Override
    public int selectTag() {

        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;


        try {

            if(enableNewLogical) {
                // No parameters are sent on either path; the legacy call passes lplen 0 with empty
                // buffers.
                int ret2 = CardsJni.getInstance().sdkRF15693Select();
                LogUtils.debug("sdkRF15693Select ret:{}", ret2);
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                lplen = 0;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_SELECT_TAG, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("select_tag error,ret = " + ret);
                }

                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("selectTag error", e);
            return -1;
        }
    }

    @Override
    public int keepCalm() {

        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;


        try {
            if(enableNewLogical) {
                // Same shape as selectTag: a native 1 maps to 0 and anything else to -1, while the
                // legacy path maps the ioctl result through convertErrorCode.
                int ret2 = CardsJni.getInstance().sdkRF15693KeepCalm();
                LogUtils.debug("sdkRF15693KeepCalm ret:{}", ret2);
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                lplen = 0;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_KEEP_CALM, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("keep_calm error,ret = " + ret);
                }

                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("keepCalm error", e);
            return -1;
        }
    }

    @Override
    public int resetReady() {
        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;


        try {
            if(enableNewLogical) {
                // No parameters; success and failure are mapped the same way as in selectTag and
                // keepCalm.
                int ret2 = CardsJni.getInstance().sdkRF15693ResetReady();
                LogUtils.debug("sdkRF15693ResetReady ret:{}", ret2);
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                lplen = 0;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_RESET_READY, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("reset_ready error,ret = " + ret);
                }
                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("resetReady error", e);
            return -1;
        }
    }

    @Override
    public int lockBlock(byte blockNum) {
        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;

        try {
            if(enableNewLogical) {
                // The block number is widened to an unsigned char for the SDK, but the legacy path
                // sends the raw byte in LParam[0] with lplen 1.
                char num = (char)(blockNum & 0xFF);
                int ret2 = CardsJni.getInstance().sdkRF15693LockBlock(num);
                LogUtils.debug("sdkRF15693LockBlock ret:{}", ret2);
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                lplen = 1;
                LParam[0] = blockNum;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_LOCK_BLOCK, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("lock_block error,ret = " + ret);
                }

                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("lockBlock error", e);
            return -1;
        }
    }

    @Override
    public int writeAfi(byte afi) {
        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;


        try {
            if(enableNewLogical) {
                // The AFI value is widened to an unsigned char for the SDK; the legacy path sends
                // it as the single LParam byte.
                char num = (char)(afi & 0xFF);
                int ret2 = CardsJni.getInstance().sdkRF15693WriteAfi(num);
                LogUtils.debug("sdkRF15693WriteAfi ret:{}", ret2);
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                lplen = 1;
                LParam[0] = afi;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_WRITE_AFI, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("write_afi error,ret = " + ret);
                }

                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("writeAfi error", e);
            return -1;
        }
    }

    @Override
    public int lockAfi() {
        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;

        try {
            if(enableNewLogical) {
                // Locking takes no value; the legacy call sends lplen 0.
                int ret2 = CardsJni.getInstance().sdkRF15693LockAfi();
                LogUtils.debug("sdkRF15693LockAfi ret:{}", ret2);
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                lplen = 0;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_LOCK_AFI, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("lock_afi error,ret = " + ret);
                }

                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("lockAfi error", e);
            return -1;
        }
    }

    @Override
    public int writeDsfid(byte dsfid) {
        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;

        try {
            if(enableNewLogical) {
                // The DSFID is handled like the AFI in writeAfi: unsigned char for the SDK, one
                // raw LParam byte for the ioctl.
                char num = (char)(dsfid & 0xFF);
                int ret2 = CardsJni.getInstance().sdkRF15693WriteDsfid(num);
                LogUtils.debug("sdkRF15693WriteDsfid ret:{}", ret2);
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                lplen = 1;
                LParam[0] = dsfid;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_WRITE_DSFID, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("write_dsfid error,ret = " + ret);
                }

                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("writeDsfid error", e);
            return -1;
        }
    }

    @Override
    public int lockDsfid() {

        int ret, lplen;
        byte[] LParam;
        int[] WpLen;
        byte[] WParam;

        try {
            if(enableNewLogical) {
                // No parameters; the result mapping matches lockAfi.
                int ret2 = CardsJni.getInstance().sdkRF15693LockDsfid();
                LogUtils.debug("sdkRF15693LockDsfid ret:{}", ret2);
                if(ret2 == 1) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
            else {
                LParam = new byte[100];
                WpLen = new int[10];
                WParam = new byte[1024];

                WpLen[0] = 0;
                lplen = 0;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_LOCK_DSFID, lplen, LParam, WpLen, WParam);

                if (ret != 0) {
                    LogUtils.error("lock_dsfid error,ret = " + ret);
                }

                return convertErrorCode(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("lockDsfid error", e);
            return -1;
        }
    }

    /**
     * 对错误码转义成对应API错误码
     */
    private int convertErrorCode(int result) {
        // Maps legacy ioctl results to API codes: 0 stays 0, -7 becomes -4, -6 becomes -2, and
        // every other non-zero value, positive or negative, becomes -1; for example, an ioctl
        // result of 5 returns -1. The -2 code is also what writeSingleBlock returns for bad input
        // data.
        if (result == 0) {
            return 0;
        } else if(result == -7) {
            return -4;
        }
        else if(result == -6) {
            return -2;
        }
        else {
            return -1;
        }
    }
}
