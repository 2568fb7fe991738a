/*
 * Drives a CPU card in one slot through the native Ddi calls, or, when initCardReader selects
 * OUTER, through an ExternalReader for the RF operations. Contact and PSAM slots are powered
 * through ddi_iccpsam_* calls using the slot number from CardUtils.getFactSlotNo. RF cards are not
 * powered by powerOn but are brought up by active(). Successful power-on and activation record the
 * slot in the shared PowerOnStatusKeeper, and powerOff and remove clear it, which lets active()
 * skip the reader for a slot already marked as pre-powered. Every method catches Exception,
 * NoSuchMethodError and UnsatisfiedLinkError, logs the stack trace and returns null, false or -1,
 * or simply returns in powerOff.
 */
package com.dorvovan.oaf.apiv3.card.cpu;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardUtils;
import com.dorvovan.oaf.apiv3.device.reader.ExternalReader;
import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrRfIdcApdu;

import java.util.Arrays;

/**
 * <p>
 * Description: cpu 卡操作 </p>
 */
class CPUCardHandlerImpl implements CPUCardHandler {
    private CardSlotTypeEnum slotType;
    private Context mContext;
    /**
     * Defaults to INNER, so RF operations use the built-in Ddi reader until initCardReader changes
     * it.
     */
    private ReaderTypeEnum mReaderType = ReaderTypeEnum.INNER;
    /**
     * Used instead of the Ddi RF calls whenever mReaderType is OUTER.
     */
    private ExternalReader externalReader = new ExternalReader();

    CPUCardHandlerImpl(Context context, CardSlotTypeEnum slotType) {
        this.mContext = context;
        this.slotType = slotType;
    }

    @Override
    public void initCardReader(ReaderTypeEnum readerType) {
        this.mReaderType = readerType;
    }

    @Override
    public String readUid() {
        try {
            // The native call writes a length byte first and the UID after it. For example,
            // uid[0]=4 copies bytes 1 to 4 and returns them as 8 hex characters. A nonzero return
            // gives null.
            byte[] uid = new byte[64];
            int ret = Ddi.ddi_rf_ioctl_Uid(uid);
            if (ret == 0) {
                return ByteUtils.byteArray2HexString(Arrays.copyOfRange(uid, 1, uid[0] + 1));
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean powerOn(byte[] atr) {
        // A null atr is rejected even for the RF slot, where the buffer is otherwise never
        // touched.
        if (atr == null) {
            return false;
        }

        try {
            // RF needs no power-on here; the card is brought up by active() instead.
            if (slotType == CardSlotTypeEnum.RF) {
                return true;
            } else {
                byte[] mAtr = new byte[64];
                int ret = Ddi.ddi_iccpsam_poweron(CardUtils.getFactSlotNo(slotType), mAtr);
                LogUtils.debug("ddi_iccpsam_poweron return:{}", ret);
                if (ret == 0) {
                    // The slot is marked powered before the ATR is copied out.
                    PowerOnStatusKeeper.getInstance().setStatus(slotType, true);
                    LogUtils.debug("atr:{}", ByteUtils.byteArray2HexStringWithSpace(mAtr));
                    // The caller gets the ATR length-prefixed: the length byte plus mAtr[0] data
                    // bytes. atr must therefore hold at least mAtr[0]+1 bytes; if it is shorter,
                    // the copy throws and the method returns false.
                    System.arraycopy(mAtr, 0, atr, 0, mAtr[0] + 1);
                    return true;
                } else {
                    LogUtils.debug("poweron fail");
                }
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void powerOff() {
        try {
            if (slotType == CardSlotTypeEnum.RF) {
                LogUtils.debug("非接卡槽关闭");
                if (mReaderType == ReaderTypeEnum.OUTER) {
                    externalReader.powerOff();
                } else {
                    Ddi.ddi_rf_poweroff();
                    Ddi.ddi_rf_close();
                }
            } else {
                // The same mapped slot number is used for power-off and for close, in that order.
                Ddi.ddi_iccpsam_poweroff(CardUtils.getFactSlotNo(slotType));
                Ddi.ddi_iccpsam_close(CardUtils.getFactSlotNo(slotType));
            }
            // Clears the recorded status for both the RF and the contact paths. It is not reached
            // if a close call throws.
            PowerOnStatusKeeper.getInstance().setStatus(slotType, false);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

    }

    @Override
    public int exchangeAPDUCmd(APDUEntity apdu) {
        // 数据有效性判断
        if (apdu == null) {
            // Returns -2 for a missing entity, -1 for any reader failure or short response, and 0
            // on success.
            return -2;
        }
        try {
            LogUtils.debug("APDU数据\ngetCla:{}\ngetIns:{}\ngetLc:{}\ngetLe:{}\ngetP1:{}\ngetP2:{}\ngetDataIn:{}",
                    ByteUtils.byteArray2HexStringWithSpace(new byte[]{apdu.getCla()}),
                    ByteUtils.byteArray2HexStringWithSpace(new byte[]{apdu.getIns()}),
                    apdu.getLc(),
                    apdu.getLe(),
                    ByteUtils.byteArray2HexStringWithSpace(new byte[]{apdu.getP1()}),
                    ByteUtils.byteArray2HexStringWithSpace(new byte[]{apdu.getP2()}),
                    ByteUtils.byteArray2HexStringWithSpace(apdu.getDataIn()));

            // 将APDU分割成XGD可识别格式
            byte[] cApdu = new byte[apdu.getLc() + 6];
            byte[] rApdu = new byte[2048];
            int rApduLen[] = new int[1];
            // The command is built as CLA INS P1 P2, then Lc and the data when Lc>0, then Le if
            // present. cApdu is sized for the longest case, Lc+6. For example, Lc=2 and Le=0 give
            // 4+1+2+1 = 8 bytes, with len ending at 8.
            int len = 0;
            cApdu[len++] = apdu.getCla();
            cApdu[len++] = apdu.getIns();
            cApdu[len++] = apdu.getP1();
            cApdu[len++] = apdu.getP2();
            if ((apdu.getLc() & 0xFF) > 0) {
                cApdu[len++] = (byte) (apdu.getLc() & 0xFF);
                System.arraycopy(apdu.getDataIn(), 0, cApdu, len, apdu.getLc());
                len = len + apdu.getLc();
            }
            // An Le of -1 leaves the Le byte out. Any other value, including 0, appends its low
            // byte.
            if (apdu.getLe() != -1 && (apdu.getLe() & 0xFF) >= 0)
                cApdu[len++] = (byte) (apdu.getLe() & 0xFF);

            int ret = 0;
            LogUtils.debug("cApdu:{},length:{}", ByteUtils.byteArray2HexStringWithSpace(cApdu), len);

            if (slotType == CardSlotTypeEnum.RF) {
                if (mReaderType == ReaderTypeEnum.OUTER) {
                    // The external reader takes only an array, so cApdu is trimmed to len. The Ddi
                    // calls are given len explicitly instead.
                    byte[] cmd = Arrays.copyOf(cApdu, len);
                    ret = externalReader.exchangeApdu(cmd, rApdu, rApduLen, 10000);
                    LogUtils.debug("externalReader.exchangeApdu return:{}", ret);
                } else {
                    // The final argument passes the response buffer capacity less one.
                    ret = Ddi.ddi_rf_exchange_apdu(cApdu, len, rApdu, rApduLen, rApdu.length - 1);
                    LogUtils.debug("ddi_rf_exchange_apdu return:{}", ret);
                }
            } else {
                ret = Ddi.ddi_iccpsam_exchange_apdu(CardUtils.getFactSlotNo(slotType), cApdu, len, rApdu, rApduLen, rApdu.length - 1);
                LogUtils.debug("ddi_iccpsam_exchange_apdu return:{}", ret);
            }
            if (ret == 0) {
                LogUtils.debug("rApdu:{}", ByteUtils.byteArray2HexStringWithSpace(Arrays.copyOfRange(rApdu, 0, rApduLen[0])));
                // The last two response bytes become swa and swb, and the rest becomes dataOut.
                // For example, a 6-byte response ending 90 00 gives swa=0x90, swb=0x00 and 4 bytes
                // of dataOut. A response shorter than 2 bytes fails with -1.
                if (rApduLen[0] >= 2) {
                    byte SWA = rApdu[rApduLen[0] - 2];
                    byte SWB = rApdu[rApduLen[0] - 1];
                    apdu.setSwa(SWA);
                    apdu.setSwb(SWB);
                    apdu.setDataOut(Arrays.copyOfRange(rApdu, 0, rApduLen[0] - 2));
                    apdu.setDataOutLen(rApduLen[0] - 2);
                } else {
                    return -1;
                }
            } else {
                LogUtils.debug("exchangeAPDUCmd fail");
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    @Override
    public byte[] exchangeAPDUCmd(byte[] cmd) {
        try {
            if (cmd == null || cmd.length <= 0) return null;
            byte[] rApdu = new byte[2048];
            int rApduLen[] = new int[1];
            int ret = 0;
            if (slotType == CardSlotTypeEnum.RF) {
                if (mReaderType == ReaderTypeEnum.OUTER) {
                    ret = externalReader.exchangeApdu(cmd, rApdu, rApduLen, 10000);
                    LogUtils.debug("externalReader.exchangeApdu return:{}", ret);
                } else {
                    ret = Ddi.ddi_rf_exchange_apdu(cmd, cmd.length, rApdu, rApduLen, rApdu.length - 1);
                    LogUtils.debug("ddi_rf_exchange_apdu return:{}", ret);
                }
            } else {
                ret = Ddi.ddi_iccpsam_exchange_apdu(CardUtils.getFactSlotNo(slotType), cmd, cmd.length, rApdu, rApduLen, rApdu.length - 1);
                LogUtils.debug("ddi_iccpsam_exchange_apdu return:{}", ret);
            }
            if (ret == 0) {
                LogUtils.debug("rApdu:{}", ByteUtils.byteArray2HexStringWithSpace(Arrays.copyOfRange(rApdu, 0, rApduLen[0])));
                // Trimmed to the reported length, so the 2048-byte buffer is never returned whole.
                return Arrays.copyOfRange(rApdu, 0, rApduLen[0]);
            } else {
                return null;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] exchangeAPDUCmdForIdentityCard(byte[] cmd) {
        // Routes through the identity-card ioctl whatever slotType and reader type are set.
        if (cmd == null) return null;
        try {
            LogUtils.debug("in apdu:{}", ByteUtils.byteArray2HexString(cmd));
            StrRfIdcApdu inApdu = new StrRfIdcApdu();
            StrRfIdcApdu outApdu = new StrRfIdcApdu();
            inApdu.setLen(cmd.length);
            inApdu.setApdu(cmd);
            int ret = Ddi.ddi_innerkey_ioctl_identity_card(inApdu, outApdu);
            LogUtils.debug("result:{}", ret);
            if (ret == 0) {
                LogUtils.debug("out len:{}", outApdu.getLen());
                LogUtils.debug("out apdu:{}", ByteUtils.byteArray2HexString(outApdu.getApdu()));
                // Returns the output apdu array as the struct holds it; it is not trimmed to
                // getLen().
                return outApdu.getApdu();
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean active() {
        try {
            // 已通过预上电命令激活
            if (PowerOnStatusKeeper.getInstance().isPrePowerOn(slotType)) {
                PowerOnStatusKeeper.getInstance().setStatus(slotType, true, false);
                return true;
            }

            int ret;
            // Chooses between the external reader and ddi_rf_activate by reader type only;
            // slotType is not checked.
            if (mReaderType == ReaderTypeEnum.OUTER) {
                ret = externalReader.active();
            } else {
                ret = Ddi.ddi_rf_activate();
                LogUtils.debug("activate return:{}", ret);
            }
            if (ret == 0) {
                PowerOnStatusKeeper.getInstance().setStatus(slotType, true);
                return true;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            LogUtils.debug("active fail");
        }
        return false;
    }

    @Override
    public boolean remove() {
        try {
            int ret;
            if (mReaderType == ReaderTypeEnum.OUTER) {
                // The external reader has no removal call, so it counts as success and the
                // recorded status is cleared.
                ret = 0;
            } else {
                ret = Ddi.ddi_rf_remove();
            }
            LogUtils.debug("remove return:{}", ret);
            if (ret == 0) {
                PowerOnStatusKeeper.getInstance().setStatus(slotType, false);
                return true;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            LogUtils.debug("remove fail");
        }
        return false;
    }

}
