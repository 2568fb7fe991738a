/*
 * Passes memory-card requests (cold reset, read, write, erase, secret-code verify, error-counter
 * read, secret-code change, power off) to the native Ddi driver for the card type named in each
 * request. Every operation switches on a CardTypeEnum, fills the driver struct for that card
 * family with the request's address, length, zone or mode plus a per-type code, calls the matching
 * native function, and treats a zero driver status as success. Methods answer -2 for a null
 * request or a card type the operation rejects, and -1 for a driver failure, a thrown exception or
 * a missing native method; read answers null instead. Fields are set only in the constructor and
 * no method writes them afterwards.
 */
package com.dorvovan.oaf.apiv3.card.memory;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardUtils;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrAT24CXX;
import com.xinguodu.ddiinterface.struct.StrAT88CXX;
import com.xinguodu.ddiinterface.struct.StrAT88CXXReadEc;
import com.xinguodu.ddiinterface.struct.StrAT88CXXVerify;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604ReadRc;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604Verify;
import com.xinguodu.ddiinterface.struct.StrSle4428;
import com.xinguodu.ddiinterface.struct.StrSle4442;

import java.util.Arrays;

/**
 * Package-private implementation of MemoryCardHandler; one instance is built from a context and a
 * slot type.
 */
class MemoryCardHandlerImpl implements MemoryCardHandler {
    private Context mContext;
    /**
     * Numeric slot derived from the slot type by CardUtils.getFactSlotNo; it is assigned once in
     * the constructor and never reassigned.
     */
    private int slot;
    /**
     * Stores the context and converts the slot type to its numeric slot once, at construction, so
     * no later call repeats the lookup.
     */
    MemoryCardHandlerImpl(Context context , CardSlotTypeEnum cardSlotTypeEnum){
       this.mContext = context;
       slot = CardUtils.getFactSlotNo(cardSlotTypeEnum);
    }
    /**
     * 冷复位
     */
    @Override
    public int reset(CardTypeEnum cardTypeEnum) {
        // A null type is rejected before the try block with -2 rather than the -1 used for driver
        // failures, so a caller can tell a bad argument from a card error.
        if(cardTypeEnum == null){
            return -2;
        }
        try {
            // Starts at -1 so that a type reaching the default branch, which calls no driver
            // function, still ends as -1 in the final mapping.
            int res = -1;
            switch (cardTypeEnum) {
                // These three types share one IS23SC1604 reset call that takes no type code,
                // unlike read, write and the other operations, which pass 0, 1 or 2 to tell them
                // apart.
                case IS23SC1604:
                case AT88SC101:
                case AT88SC102:
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_reset();
                    break;
                // AT24C types get no reset here; -2 marks the operation as unsupported for them,
                // as verify, readEC and updateEC also do.
                case AT24C01:
                case AT24C02:
                case AT24C04:
                case AT24C08:
                case AT24C16:
                case AT24C32:
                case AT24C64:
                    return -2;
                // The AT88SCXX reset takes its own selector, 0 for AT88SC153 and 1 for AT88SC1608,
                // whereas read, write, verify, readEC and updateEC give these same two types 1 and
                // 2. Keep the two numbering schemes apart when adding a type.
                case AT88SC153:
                    res = Ddi.ddi_iccpsam_ioctl_AT88SCXX_reset((byte) 0);
                    break;
                case AT88SC1608:
                    res = Ddi.ddi_iccpsam_ioctl_AT88SCXX_reset((byte) 1);
                    break;
                case SLE4442:
                    res = Ddi.ddi_iccpsam_ioctl_sle4442_reset();
                    break;
                case SLE4428:
                    res = Ddi.ddi_iccpsam_ioctl_sle4428_reset();
                    break;
                default:
                    break;
            }
            // Any non-zero driver status collapses to -1, so the driver's specific error code does
            // not reach the caller.
            return res == 0 ? 0 : -1;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
            // The catch also takes NoSuchMethodError and UnsatisfiedLinkError, so a device whose
            // native library lacks this function prints a trace and yields -1 instead of ending
            // the process.
            throwable.printStackTrace();
            return -1;
        }

    }

    /**
     * Unlike every other operation, power-off has no try/catch and checks no driver status, so a
     * missing native method or link error propagates to the caller as an Error.
     */
    @Override
    public void powerOff() {
        Ddi.ddi_iccpsam_ioctl_memory_poweroff();
    }

    /**
     * 读卡
     */
    @Override
    public byte[] read(ReadEntity entity) {
        // A null request returns null, the same value used for every failure, so a null result
        // alone does not say why the read failed.
        if (entity == null) {
            return null;
        }
        try {
            byte[] data = null;
            int result = -1;
            // One-element array used as an out-parameter: the driver writes into readLen[0] the
            // number of bytes it actually placed in the buffer.
            int readLen[] = new int[1];

            // Sized in each branch from getReadLen(); a negative length throws
            // NegativeArraySizeException, which the catch turns into null.
            byte[] buffer = null;
            // A null card type makes this switch throw NullPointerException, caught below and
            // returned as null; reset is the only method that checks the type for null itself.
            switch (entity.getCardType()) {
                // The three IS23SC1604-family types differ only in the type code set on the
                // struct: 0 for AT88SC101, 1 for AT88SC102, 2 for IS23SC1604. Write, erase,
                // verify, readEC and updateEC use the same three codes.
                case AT88SC101:
                    buffer = new byte[entity.getReadLen()];
                    StrIs23sc1604 strIS23SC1604 = new StrIs23sc1604();
                    strIS23SC1604.setAddr(entity.getAddress());
                    strIS23SC1604.setLe(entity.getReadLen());
                    strIS23SC1604.setZoneId(entity.getZone());
                    strIS23SC1604.setType(0);
                    // The struct's le and the buffer length are the same value here, so the driver
                    // is asked for exactly as many bytes as the buffer holds.
                    result = Ddi.ddi_iccpsam_ioctl_IS23SC1604_read(strIS23SC1604, buffer, readLen);
                    break;
                case AT88SC102:
                    buffer = new byte[entity.getReadLen()];
                    strIS23SC1604 = new StrIs23sc1604();
                    strIS23SC1604.setAddr(entity.getAddress());
                    strIS23SC1604.setLe(entity.getReadLen());
                    strIS23SC1604.setZoneId(entity.getZone());
                    strIS23SC1604.setType(1);
                    result = Ddi.ddi_iccpsam_ioctl_IS23SC1604_read(strIS23SC1604, buffer, readLen);
                    break;
                case IS23SC1604:
                    buffer = new byte[entity.getReadLen()];
                    strIS23SC1604 = new StrIs23sc1604();
                    strIS23SC1604.setAddr(entity.getAddress());
                    strIS23SC1604.setLe(entity.getReadLen());
                    strIS23SC1604.setZoneId(entity.getZone());
                    strIS23SC1604.setType(2);
                    result = Ddi.ddi_iccpsam_ioctl_IS23SC1604_read(strIS23SC1604, buffer, readLen);
                    break;
                // AT88SC153 and AT88SC1608 go through the AT88SCXX read with codes 1 and 2 and
                // carry the caller's zone; the AT24C branches below set no zone at all.
                case AT88SC153:
                    buffer = new byte[entity.getReadLen()];
                    StrAT88CXX strAT88CXX = new StrAT88CXX();
                    strAT88CXX.setAddr(entity.getAddress());
                    strAT88CXX.setLe(entity.getReadLen());
                    strAT88CXX.setType(1);
                    strAT88CXX.setZone(entity.getZone());
                    result = Ddi.ddi_iccpsam_ioctl_AT88SCXX_read(strAT88CXX, buffer, readLen);
                    break;
                case AT88SC1608:
                    buffer = new byte[entity.getReadLen()];
                    strAT88CXX = new StrAT88CXX();
                    strAT88CXX.setAddr(entity.getAddress());
                    strAT88CXX.setLe(entity.getReadLen());
                    strAT88CXX.setType(2);
                    strAT88CXX.setZone(entity.getZone());
                    result = Ddi.ddi_iccpsam_ioctl_AT88SCXX_read(strAT88CXX, buffer, readLen);
                    break;
                // The seven AT24C sizes share one driver call and are told apart only by the type
                // code, 0 for AT24C01 rising by one per size to 6 for AT24C64; write uses the same
                // table.
                case AT24C01:
                    buffer = new byte[entity.getReadLen()];
                    StrAT24CXX strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(0);
                    strAT24CXX.setLe(entity.getReadLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(strAT24CXX, buffer, readLen);
                    break;
                case AT24C02:
                    buffer = new byte[entity.getReadLen()];
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(1);
                    strAT24CXX.setLe(entity.getReadLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(strAT24CXX, buffer, readLen);
                    break;
                case AT24C04:
                    buffer = new byte[entity.getReadLen()];
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(2);
                    strAT24CXX.setLe(entity.getReadLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(strAT24CXX, buffer, readLen);
                    break;
                case AT24C08:
                    buffer = new byte[entity.getReadLen()];
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(3);
                    strAT24CXX.setLe(entity.getReadLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(strAT24CXX, buffer, readLen);
                    break;
                case AT24C16:
                    buffer = new byte[entity.getReadLen()];
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(4);
                    strAT24CXX.setLe(entity.getReadLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(strAT24CXX, buffer, readLen);
                    break;
                case AT24C32:
                    buffer = new byte[entity.getReadLen()];
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(5);
                    strAT24CXX.setLe(entity.getReadLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(strAT24CXX, buffer, readLen);
                    break;
                case AT24C64:
                    buffer = new byte[entity.getReadLen()];
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(6);
                    strAT24CXX.setLe(entity.getReadLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(strAT24CXX, buffer, readLen);
                    break;
                // SLE4442 places the request's zone in the struct's area field; for any area other
                // than 1 the caller's address and length go to the driver unchanged.
                case SLE4442:
                    buffer = new byte[entity.getReadLen()];
                    StrSle4442 strSle4442 = new StrSle4442();
                    strSle4442.setAddr(entity.getAddress());
                    strSle4442.setLe(entity.getReadLen());
                    strSle4442.setArea(entity.getZone());

                    // Area 1 ignores the caller's address and length and always reads 8 bytes from
                    // offset 0. For this area the buffer holds at least 8 bytes so it can take
                    // what the driver returns.
                    if (strSle4442.getArea() == 0x01) {
                        strSle4442.setAddr(0);
                        strSle4442.setLe(8);
                        buffer = new byte[Math.max(entity.getReadLen(), 8)];
                    }
                    // Example for area 1 with a requested length of 4: the struct asks for 8 bytes
                    // at address 0, the buffer holds 8 bytes, and a successful read that reports
                    // readLen[0] = 8 returns all 8 bytes, more than were asked for.
                    result = Ddi.ddi_iccpsam_ioctl_sle4442_read(strSle4442, buffer, readLen);
                    break;

                // SLE4428 places the zone value in the struct's protect field rather than in an
                // area or zone field.
                case SLE4428:
                    buffer = new byte[entity.getReadLen()];
                    StrSle4428 strSle4428 = new StrSle4428();
                    strSle4428.setAddr(entity.getAddress());
                    strSle4428.setLe(entity.getReadLen());
                    strSle4428.setProtect(entity.getZone());
                    result = Ddi.ddi_iccpsam_ioctl_sle4428_read(strSle4428, buffer, readLen);
                    break;
                // Types not listed return null at once, before the debug log, so they leave no log
                // line.
                default:
                    return null;

            }
            LogUtils.debug("read{}",result);
            // Only a zero status produces data; on any other status data stays null.
            if (result == 0) {
                // The copy is cut to the length the driver reported: a 16-byte request for which
                // the driver reports 10 yields a 10-byte array, and a reported 0 gives an empty
                // array, not null. A reported length beyond the buffer gives a zero-padded array,
                // and a negative one throws IllegalArgumentException, which the catch turns into
                // null.
                data = Arrays.copyOfRange(buffer, 0, readLen[0]);
            }
            return data;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
            throwable.printStackTrace();
            return null;
        }

    }

    /**
     * 写卡
     */
    @Override
    public int write(WriteEntity entity) {
        // A null request gives -2; a null card type inside a non-null request throws at the switch
        // and ends as -1 through the catch.
        if (entity == null) {
            return -2;
        }
        try {
            int result = -1;

            // In every branch the length goes to the driver twice, in the struct's le field and as
            // the last argument, both taken from getWriteLen(), while the data array is passed as
            // the request holds it.
            switch (entity.getCardType()) {
                case AT88SC101:
                    StrIs23sc1604 strIS23SC1604 = new StrIs23sc1604();
                    strIS23SC1604.setAddr(entity.getAddress());
                    strIS23SC1604.setLe(entity.getWriteLen());
                    strIS23SC1604.setZoneId(entity.getZone());
                    strIS23SC1604.setType(0);
                    result = Ddi.ddi_iccpsam_ioctl_IS23SC1604_write(strIS23SC1604, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT88SC102:
                    strIS23SC1604 = new StrIs23sc1604();
                    strIS23SC1604.setAddr(entity.getAddress());
                    strIS23SC1604.setLe(entity.getWriteLen());
                    strIS23SC1604.setZoneId(entity.getZone());
                    strIS23SC1604.setType(1);
                    result = Ddi.ddi_iccpsam_ioctl_IS23SC1604_write(strIS23SC1604, entity.getWriteData(), entity.getWriteLen());
                    break;
                case IS23SC1604:
                    strIS23SC1604 = new StrIs23sc1604();
                    strIS23SC1604.setAddr(entity.getAddress());
                    strIS23SC1604.setLe(entity.getWriteLen());
                    strIS23SC1604.setZoneId(entity.getZone());
                    strIS23SC1604.setType(2);
                    result = Ddi.ddi_iccpsam_ioctl_IS23SC1604_write(strIS23SC1604, entity.getWriteData(), entity.getWriteLen());
                    break;
                // AT88SC153 and AT88SC1608 use codes 1 and 2 here, matching read and not reset.
                case AT88SC153:
                    StrAT88CXX strAT88CXX = new StrAT88CXX();
                    strAT88CXX.setAddr(entity.getAddress());
                    strAT88CXX.setLe(entity.getWriteLen());
                    strAT88CXX.setZone(entity.getZone());
                    strAT88CXX.setType(1);
                    result = Ddi.ddi_iccpsam_ioctl_AT88SCXX_write(strAT88CXX, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT88SC1608:
                    strAT88CXX = new StrAT88CXX();
                    strAT88CXX.setAddr(entity.getAddress());
                    strAT88CXX.setLe(entity.getWriteLen());
                    strAT88CXX.setZone(entity.getZone());
                    strAT88CXX.setType(2);
                    result = Ddi.ddi_iccpsam_ioctl_AT88SCXX_write(strAT88CXX, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C01:
                    StrAT24CXX strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(0);
                    strAT24CXX.setLe(entity.getWriteLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(strAT24CXX, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C02:
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(1);
                    strAT24CXX.setLe(entity.getWriteLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(strAT24CXX, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C04:
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(2);
                    strAT24CXX.setLe(entity.getWriteLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(strAT24CXX, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C08:
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(3);
                    strAT24CXX.setLe(entity.getWriteLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(strAT24CXX, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C16:
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(4);
                    strAT24CXX.setLe(entity.getWriteLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(strAT24CXX, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C32:
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(5);
                    strAT24CXX.setLe(entity.getWriteLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(strAT24CXX, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C64:
                    strAT24CXX = new StrAT24CXX();
                    strAT24CXX.setAddr(entity.getAddress());
                    strAT24CXX.setType(6);
                    strAT24CXX.setLe(entity.getWriteLen());
                    result = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(strAT24CXX, entity.getWriteData(), entity.getWriteLen());
                    break;
                // As in read, the zone becomes the SLE4442 area, but write has no special case for
                // area 1: address and length pass through unchanged.
                case SLE4442:
                    StrSle4442 strSle4442 = new StrSle4442();
                    strSle4442.setAddr(entity.getAddress());
                    strSle4442.setLe(entity.getWriteLen());
                    strSle4442.setArea(entity.getZone());
                    result = Ddi.ddi_iccpsam_ioctl_sle4442_write(strSle4442, entity.getWriteData(), entity.getWriteLen());
                    break;
                // SLE4428 again carries the zone in the protect field, matching its read branch.
                case SLE4428:
                    StrSle4428 strSle4428 = new StrSle4428();
                    strSle4428.setAddr(entity.getAddress());
                    strSle4428.setLe(entity.getWriteLen());
                    strSle4428.setProtect(entity.getZone());
                    result = Ddi.ddi_iccpsam_ioctl_sle4428_write(strSle4428, entity.getWriteData(), entity.getWriteLen());
                    break;
                // An unlisted card type ends with -1, the same value as a driver failure; erase is
                // the method that answers -2 in this case.
                default:
                    return -1;
            }
            // The raw driver status is logged before it is reduced to 0 or -1, so the debug log
            // keeps the specific code that the return value drops.
            LogUtils.debug("write{}",result);
            return result == 0 ? 0 : -1;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
            throwable.printStackTrace();
            return -1;
        }

    }

    /**
     * 擦除
     */
    @Override
    public int earse(EraseEntity entity) {
        // A null request gives -2, the same code as an unsupported card type.
        if (entity == null) {
            return -2;
        }
        try {
            int res = -1;

            // Erase is offered only for the three IS23SC1604-family types; AT24C, AT88SC153,
            // AT88SC1608, SLE4442 and SLE4428 all fall to the default and get -2.
            switch (entity.getCardType()) {
                // The erase struct carries the address, the erase length in le, the zone and the
                // type code; the driver call takes no data buffer and no out-parameter.
                case AT88SC101:
                    StrIs23sc1604 strIS23SC1604 = new StrIs23sc1604();
                    strIS23SC1604.setAddr(entity.getAddress());
                    strIS23SC1604.setLe(entity.getEraseLen());
                    strIS23SC1604.setZoneId(entity.getZone());
                    strIS23SC1604.setType(0);
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_erase(strIS23SC1604);
                    break;
                case AT88SC102:
                    strIS23SC1604 = new StrIs23sc1604();
                    strIS23SC1604.setAddr(entity.getAddress());
                    strIS23SC1604.setLe(entity.getEraseLen());
                    strIS23SC1604.setZoneId(entity.getZone());
                    strIS23SC1604.setType(1);
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_erase(strIS23SC1604);
                    break;
                case IS23SC1604:
                    strIS23SC1604 = new StrIs23sc1604();
                    strIS23SC1604.setAddr(entity.getAddress());
                    strIS23SC1604.setLe(entity.getEraseLen());
                    strIS23SC1604.setZoneId(entity.getZone());
                    strIS23SC1604.setType(2);
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_erase(strIS23SC1604);
                    break;
                default:
                    return -2;
            }
            // A zero status maps to 0, any other status to -1.
            return res == 0 ? 0 : -1;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
            throwable.printStackTrace();
            return -1;
        }

    }

    /**
     * 验证密码
     */
    @Override
    public int verify(VerifyEntity entity) {
        // A null request gives -2 before any driver call.
        if (entity == null) {
            return -2;
        }
        try {
            int res = -1;
            // One-element out-parameter filled by the driver; on success its value becomes the
            // return value, so count[0] = 3 after a zero status makes verify return 3.
            int count[] = new int[1];
            switch (entity.getCardType()) {
                // AT24C cards have no secret code handled here, so verify returns -2 for them.
                case AT24C01:
                case AT24C02:
                case AT24C04:
                case AT24C08:
                case AT24C16:
                case AT24C32:
                case AT24C64:
                    return -2;
                // Key, mode and zone come from the request; the type code again separates the
                // three IS23SC1604-family types.
                case AT88SC101:
                    StrIs23sc1604Verify strIs23sc1604Verify = new StrIs23sc1604Verify();
                    strIs23sc1604Verify.setKey(entity.getPwd());
                    strIs23sc1604Verify.setMode(entity.getMode());
                    strIs23sc1604Verify.setZone(entity.getZone());
                    strIs23sc1604Verify.setType(0);
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_verify(strIs23sc1604Verify, count);
                    break;
                case AT88SC102:
                    strIs23sc1604Verify = new StrIs23sc1604Verify();
                    strIs23sc1604Verify.setKey(entity.getPwd());
                    strIs23sc1604Verify.setMode(entity.getMode());
                    strIs23sc1604Verify.setZone(entity.getZone());
                    strIs23sc1604Verify.setType(1);
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_verify(strIs23sc1604Verify, count);
                    break;
                case IS23SC1604:
                    strIs23sc1604Verify = new StrIs23sc1604Verify();
                    strIs23sc1604Verify.setKey(entity.getPwd());
                    strIs23sc1604Verify.setMode(entity.getMode());
                    strIs23sc1604Verify.setZone(entity.getZone());
                    strIs23sc1604Verify.setType(2);
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_verify(strIs23sc1604Verify, count);
                    break;
                case AT88SC153:
                    StrAT88CXXVerify verify = new StrAT88CXXVerify();
                    verify.setType(1);
                    // getZone() is cast to byte for the index, so only its low 8 bits reach the
                    // driver: a zone of 257 becomes index 1.
                    verify.setIndex((byte) entity.getZone());
                    verify.setMode(entity.getMode());
                    verify.setKey(entity.getPwd());
                    res = Ddi.ddi_iccpsam_ioctl_AT88SCXX_verify(verify, count);
                    break;
                case AT88SC1608:
                    verify = new StrAT88CXXVerify();
                    verify.setType(2);
                    verify.setIndex((byte) entity.getZone());
                    verify.setMode(entity.getMode());
                    verify.setKey(entity.getPwd());
                    res = Ddi.ddi_iccpsam_ioctl_AT88SCXX_verify(verify, count);
                    break;
                // SLE4442 and SLE4428 verification takes only the code from the request; their
                // mode and zone are not read.
                case SLE4442:
                    res = Ddi.ddi_iccpsam_ioctl_sle4442_verify(entity.getPwd(), count);
                    break;
                case SLE4428:
                    res = Ddi.ddi_iccpsam_ioctl_sle4428_verify(entity.getPwd(), count);
                    break;
                default:
                    break;
            }
            // A zero status returns the driver-filled count rather than 0, so on success the
            // return value is that count; a type hitting the default branch keeps res at -1 and
            // returns -1.
            return res == 0 ? count[0] : -1;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
            throwable.printStackTrace();
            return -1;
        }

    }

    /**
     * 读取剩余次数
     */
    @Override
    public int readEC(ReadECEntity entity) {
        // A null request gives -2 before any driver call.
        if (entity == null) {
            return -2;
        }
        try {
            int res = -1;
            // As in verify, count receives the driver's counter and is returned when the status is
            // zero.
            int count[] = new int[1];
            switch (entity.getCardType()) {
                // AT24C types have no error counter handled here and get -2.
                case AT24C01:
                case AT24C02:
                case AT24C04:
                case AT24C08:
                case AT24C16:
                case AT24C32:
                case AT24C64:
                    return -2;
                // Only type, mode and zone are set, with no key, because reading the counter sends
                // no code to the card.
                case AT88SC101:
                    StrIs23sc1604ReadRc strIs23sc1604ReadRc = new StrIs23sc1604ReadRc();
                    strIs23sc1604ReadRc.setType(0);
                    strIs23sc1604ReadRc.setMode(entity.getMode());
                    strIs23sc1604ReadRc.setZone(entity.getZone());
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_readec(strIs23sc1604ReadRc, count);
                    break;
                case AT88SC102:
                    strIs23sc1604ReadRc = new StrIs23sc1604ReadRc();
                    strIs23sc1604ReadRc.setType(1);
                    strIs23sc1604ReadRc.setMode(entity.getMode());
                    strIs23sc1604ReadRc.setZone(entity.getZone());
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_readec(strIs23sc1604ReadRc, count);
                    break;
                case IS23SC1604:
                    strIs23sc1604ReadRc = new StrIs23sc1604ReadRc();
                    strIs23sc1604ReadRc.setType(2);
                    strIs23sc1604ReadRc.setMode(entity.getMode());
                    strIs23sc1604ReadRc.setZone(entity.getZone());
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_readec(strIs23sc1604ReadRc, count);
                    break;
                case AT88SC153:
                    StrAT88CXXReadEc strAT88CXXReadEc = new StrAT88CXXReadEc();
                    strAT88CXXReadEc.setType(1);
                    // The zone is narrowed to a byte index, as in the AT88SCXX verify branches.
                    strAT88CXXReadEc.setIndex((byte) entity.getZone());
                    strAT88CXXReadEc.setMode(entity.getMode());
                    res = Ddi.ddi_iccpsam_ioctl_AT88SCXX_readec(strAT88CXXReadEc, count);
                    break;
                case AT88SC1608:
                    strAT88CXXReadEc = new StrAT88CXXReadEc();
                    strAT88CXXReadEc.setType(2);
                    strAT88CXXReadEc.setIndex((byte) entity.getZone());
                    strAT88CXXReadEc.setMode(entity.getMode());
                    res = Ddi.ddi_iccpsam_ioctl_AT88SCXX_readec(strAT88CXXReadEc, count);
                    break;
                // SLE4442 and SLE4428 counter reads take nothing from the request beyond the card
                // type.
                case SLE4442:
                    res = Ddi.ddi_iccpsam_ioctl_sle4442_readec( count);
                    break;
                case SLE4428:
                    res = Ddi.ddi_iccpsam_ioctl_sle4428_readec(count);
                    break;
                default:
                    break;
            }
            // Same mapping as verify: the counter on a zero status, -1 otherwise, including the
            // default branch.
            return res == 0 ? count[0] : -1;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
            throwable.printStackTrace();
            return -1;
        }

    }

    /**
     * 修改密码
     */
    @Override
    public int updateEC(UpdateECEntity entity) {
        // A null request gives -2 before any driver call.
        if (entity == null) {
            return -2;
        }
        try {
            int res = -1;

            switch (entity.getCardType()) {
                // AT24C types have no secret code to change here and get -2.
                case AT24C01:
                case AT24C02:
                case AT24C04:
                case AT24C08:
                case AT24C16:
                case AT24C32:
                case AT24C64:
                    return -2;
                // The new code travels in the same Verify struct types that verify uses, filled
                // the same way; only the driver function differs, and no counter comes back.
                case AT88SC101:
                    StrIs23sc1604Verify strIs23sc1604Verify = new StrIs23sc1604Verify();
                    strIs23sc1604Verify.setKey(entity.getPwd());
                    strIs23sc1604Verify.setMode(entity.getMode());
                    strIs23sc1604Verify.setZone(entity.getZone());
                    strIs23sc1604Verify.setType(0);
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_updatesc(strIs23sc1604Verify);
                    break;
                case AT88SC102:
                    strIs23sc1604Verify = new StrIs23sc1604Verify();
                    strIs23sc1604Verify.setKey(entity.getPwd());
                    strIs23sc1604Verify.setMode(entity.getMode());
                    strIs23sc1604Verify.setZone(entity.getZone());
                    strIs23sc1604Verify.setType(1);
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_updatesc(strIs23sc1604Verify);
                    break;
                case IS23SC1604:
                    strIs23sc1604Verify = new StrIs23sc1604Verify();
                    strIs23sc1604Verify.setKey(entity.getPwd());
                    strIs23sc1604Verify.setMode(entity.getMode());
                    strIs23sc1604Verify.setZone(entity.getZone());
                    strIs23sc1604Verify.setType(2);
                    res = Ddi.ddi_iccpsam_ioctl_IS23SC1604_updatesc(strIs23sc1604Verify);
                    break;
                // The zone is narrowed to a byte index here too, matching the verify branch for
                // the same types.
                case AT88SC153:
                    StrAT88CXXVerify verify = new StrAT88CXXVerify();
                    verify.setType(1);
                    verify.setIndex((byte) entity.getZone());
                    verify.setMode(entity.getMode());
                    verify.setKey(entity.getPwd());
                    res = Ddi.ddi_iccpsam_ioctl_AT88SCXX_updatesc(verify);
                    break;
                case AT88SC1608:
                    verify = new StrAT88CXXVerify();
                    verify.setType(2);
                    verify.setIndex((byte) entity.getZone());
                    verify.setMode(entity.getMode());
                    verify.setKey(entity.getPwd());
                    res = Ddi.ddi_iccpsam_ioctl_AT88SCXX_updatesc(verify);
                    break;
                // SLE4442 and SLE4428 take only the new code from the request; mode and zone are
                // not read.
                case SLE4442:
                    res = Ddi.ddi_iccpsam_ioctl_sle4442_updatesc(entity.getPwd());
                    break;
                case SLE4428:
                    res = Ddi.ddi_iccpsam_ioctl_sle4428_updatesc(entity.getPwd());
                    break;
                default:
                    break;
            }
            // Success is 0; any non-zero status, and the default branch with res still at -1, give
            // -1.
            return res == 0 ? 0 : -1;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
            throwable.printStackTrace();
            return -1;
        }

    }
}
