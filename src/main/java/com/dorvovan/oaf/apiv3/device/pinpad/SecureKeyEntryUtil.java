/*
 * Drives the pinpad's secure key entry feature through the native Ddi layer: it configures whether
 * manager passwords are required, chooses password or key-component entry, runs manager password
 * steps, reads component check values, ends entry, and injects TR-31 work keys. Each device method
 * opens its own handle, sends one or more commands in mode MODE_SECURE_KEY_ENTRY, then closes the
 * handle, so no handle is kept between calls. Each command payload is a run of tag, two length
 * bytes and value, built by hand in a 512-byte buffer. initPinpadSecureKeyEntry saves the key
 * index, key type and component count in static fields that setPinpadSecureKeyEntryMode later
 * reads, so it must run first or the defaults (index 0, DES, two components) are sent. Failures
 * come back as negative codes, or null from processKeyComponent.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.ManagerPwdInputMode;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureEntryKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureKeyEntryModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

public class SecureKeyEntryUtil {
    /**
     * Command codes, passed as the third argument of ddi_pinpad_deal_cmd to pick the operation on
     * the secure key entry device.
     */
    private static final int CMD_CANCEL_INPUT = 8;
    private static final int CMD_GET_KCV = 7;
    private static final int CMD_GET_STATUS = 3;
    private static final int CMD_INJECT_TR31_KEY = 9;
    private static final int CMD_MANAGER_PWD = 5;
    private static final int CMD_SET_INPUT_MODE = 1;
    private static final int CMD_SET_KEY_PARAMETER = 6;
    private static final int CMD_SET_MANAGER_PARAMETER = 4;
    private static final int CMD_SET_NEED_MANAGER_PWD = 2;
    private static final int MODE_INPUT_KEY = 1;
    private static final int MODE_INPUT_PWD = 0;
    private static final int MODE_SECURE_KEY_ENTRY = 16;
    private static final int PWD_CHECK_MANAGER_A = 0;
    private static final int PWD_CHECK_MANAGER_B = 3;
    private static final int PWD_CHECK_MANAGER_C = 6;
    private static final int PWD_MANAGER_A_FIRST_INPUT = 1;
    private static final int PWD_MANAGER_A_SECOND_INPUT = 2;
    private static final int PWD_MANAGER_B_FIRST_INPUT = 4;
    private static final int PWD_MANAGER_B_SECOND_INPUT = 5;
    private static final int PWD_MANAGER_C_FIRST_INPUT = 7;
    private static final int PWD_MANAGER_C_SECOND_INPUT = 8;
    private static final String TAG = "SecureKeyEntryUtil";
    /**
     * Tags open each tag-length-value entry in a request payload; the two bytes after each tag
     * give the value length, for example 0x00 0x01 for a one-byte value.
     */
    private static final byte TAG_GET_NEED_MANAGER_PWD = 3;
    private static final byte TAG_GET_STATUS = 4;
    private static final byte TAG_INPUT_FINISH = 11;
    private static final byte TAG_KEY_COMPONENT_KCV = 10;
    private static final byte TAG_KEY_COMPONENT_NUM = 8;
    private static final byte TAG_KEY_INDEX = 7;
    private static final byte TAG_KEY_TYPE = 9;
    private static final byte TAG_MANAGER_INPUT_MODE = 6;
    private static final byte TAG_MANAGER_NUM = 5;
    private static final byte TAG_PARAMETER_INPUT_MODE = 1;
    private static final byte TAG_SET_NEED_MANAGER_PWD = 2;
    /**
     * State shared between calls: written by initPinpadSecureKeyEntry and read when
     * setPinpadSecureKeyEntryMode builds its key or manager parameters. Being static, it is shared
     * by every caller in the process.
     */
    private static int mKeyComponentNum = 2;
    private static int mKeyIndex = 0;
    private static SecureEntryKeyTypeEnum mKeyTypeEnum = SecureEntryKeyTypeEnum.SECURE_ENTRY_KEY_TYPE_ENUM_DES;

    /**
     * Open mode passed to every ddi_pinpad_opendevice call in this class.
     */
    private static final int MODE = 0;

    /**
     * Passes the layout type and key layout array to the native pin mode call and returns its code
     * unchanged.
     */
    static int setPinpadLayout(int type,int[] key_layout)
    {
        int ret = 0;

        ret = Ddi.ddi_enter_pinMode(type,key_layout);

        LogUtils.debug("ddi_enter_pinMode ret:{}",ret);
        return ret;
    }

    /**
     * The native call fills the caller's random buffer; its return code is passed back unchanged.
     */
    static int getPinpadLayoutRandom(byte[] random)
    {
        int ret = 0;

        ret = Ddi.ddi_pin_getPinRandom(random);

        LogUtils.debug("ddi_pin_getPinRandom ret:{}",ret);
        return ret;
    }

    static void setRandomMode(int mode)
    {
        Ddi.ddi_pin_set_random_mode(mode);
    }

    /**
     * Stores the entry parameters, sets whether manager passwords are needed, and, when they are,
     * reads the password status. With isCheckPassword true it never returns 0: it returns -7012
     * when the status byte is zero and -7013 otherwise, so callers must treat those two as
     * outcomes to act on, not as plain errors. Returns -7999 if opening the device or a command
     * fails.
     */
    static int initPinpadSecureKeyEntry(boolean isCheckPassword, int keyIndex, SecureEntryKeyTypeEnum keyTypeEnum, int keyComponentNum)
    {
        int ret = 0;
        int[] devhandle = new int[10];
        // Saved before the device is opened, so they are kept even when this method then fails.
        mKeyComponentNum = keyComponentNum;
        mKeyIndex = keyIndex;
        mKeyTypeEnum = keyTypeEnum;

        LogUtils.debug("SecureKeyEntryUtilinitPinpadSecureKeyEntry isCheckPassword:{}", isCheckPassword);
        LogUtils.debug("SecureKeyEntryUtilinitPinpadSecureKeyEntry keyIndex:{}", keyIndex);
        LogUtils.debug("SecureKeyEntryUtilinitPinpadSecureKeyEntry keyTypeEnum:{}", keyTypeEnum);
        LogUtils.debug("SecureKeyEntryUtilinitPinpadSecureKeyEntry keyComponentNum:{}", keyComponentNum);

        ret = Ddi.ddi_pinpad_opendevice(MODE, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return -7999;
        }

        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice devhandle:{}", devhandle[0]);

        //set whether the manager password is needed
        int dataLen = 0;
        byte[] data = new byte[512];
        byte[] tmpResult = new byte[128];
        int[] tmpResultLen = new int[1];

        dataLen = 0;
        data[dataLen++] = TAG_SET_NEED_MANAGER_PWD;
        data[dataLen++] = 0x00;
        data[dataLen++] = 0x01;
        // The value is inverted relative to the flag: true sends 0x00 and false sends 0x01.
        if (isCheckPassword)
            data[dataLen++] = 0x00;
        else
            data[dataLen++] = 0x01;

        LogUtils.debug("SecureKeyEntryUtilset need password data:{}", ByteUtils.byteArray2HexString(data));
        ret = Ddi.ddi_pinpad_deal_cmd(devhandle[0], MODE_SECURE_KEY_ENTRY,
                CMD_SET_NEED_MANAGER_PWD, dataLen, data, tmpResultLen, tmpResult);
        LogUtils.debug("SecureKeyEntryUtilset need password result:{}", ret);
        if (ret != 0) {
            return -7999;
        }

        //check password status
        if (isCheckPassword) {
            dataLen = 0;
            // A fresh buffer clears the bytes left from the previous command; only four bytes are
            // sent, so the tail stays zero.
            data = new byte[512];
            data[dataLen++] = TAG_GET_STATUS;
            data[dataLen++] = 0x00;
            data[dataLen++] = 0x01;
            data[dataLen++] = 0;
            tmpResult = new byte[128];
            tmpResultLen = new int[1];
            boolean isFirstRun = false;
            LogUtils.debug("SecureKeyEntryUtilget status data:{}", ByteUtils.byteArray2HexString(data));
            ret = Ddi.ddi_pinpad_deal_cmd(devhandle[0], MODE_SECURE_KEY_ENTRY,
                    CMD_GET_STATUS, dataLen, data, tmpResultLen, tmpResult);
            LogUtils.debug("SecureKeyEntryUtilget status result:{}", ret);
            if (ret != 0) {
                return -7999;
            }
            LogUtils.debug("SecureKeyEntryUtilget status tmpResult:{}", ByteUtils.byteArray2HexString(tmpResult));
            // Reads offset 3 of the reply, the same offset at which processKeyComponent and
            // injectTR31WK start copying reply data.
            isFirstRun = tmpResult[3] == 0x00;
            LogUtils.debug("SecureKeyEntryUtilget status isFirstRun:{}", isFirstRun);
            // The device is closed here because the branch below always returns, so the close at
            // the end of the method is reached only when isCheckPassword is false.
            ret = Ddi.ddi_pinpad_closedevice(0, devhandle);
            LogUtils.debug("SecureKeyEntryUtilddi_pinpad_closedevice ret:{}", ret);
            if(isCheckPassword){
                if (isFirstRun)
                    return -7012;
                else
                    return -7013;
            }
        }

        //finish
        ret = Ddi.ddi_pinpad_closedevice(0, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_closedevice ret:{}", ret);

        return 0;
    }

    /**
     * Sends the manager count in password mode, or the key index, component count and key type
     * otherwise, then sets the input mode; the two commands go over one handle. Values come from
     * the static fields set by initPinpadSecureKeyEntry. Returns 0 on success and -7999 if opening
     * or either command fails.
     */
    static int setPinpadSecureKeyEntryMode(SecureKeyEntryModeEnum secureKeyEntryMode)
    {
        int ret = 0;
        int[] devhandle = new int[10];
        LogUtils.debug("SecureKeyEntryUtilsetPinpadSecureKeyEntryMode secureKeyEntryMode:{}", secureKeyEntryMode);

        ret = Ddi.ddi_pinpad_opendevice(MODE, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return -7999;
        }

        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice devhandle:{}", devhandle[0]);

        //set manager or key
        int dataLen = 0;
        byte[] data = new byte[512];
        byte[] tmpResult = new byte[128];
        int[] tmpResultLen = new int[1];
        if (secureKeyEntryMode == SecureKeyEntryModeEnum.ENTRY_MODE_ENUM_PASSWORD) {
            dataLen = 0;
            data[dataLen++] = TAG_MANAGER_NUM;
            data[dataLen++] = 0x00;
            data[dataLen++] = 0x01;
            // In password mode the component count doubles as the number of managers sent to the
            // device.
            data[dataLen++] = (byte) mKeyComponentNum;
            LogUtils.debug("SecureKeyEntryUtilset MANAGER:{}", ByteUtils.byteArray2HexString(data));
            ret = Ddi.ddi_pinpad_deal_cmd(devhandle[0], MODE_SECURE_KEY_ENTRY,
                    CMD_SET_MANAGER_PARAMETER, dataLen, data, tmpResultLen, tmpResult);
            LogUtils.debug("SecureKeyEntryUtilMANAGER result:{}", ret);
            if (ret != 0) {
                return -7999;
            }
        } else {
            dataLen = 0;
            data[dataLen++] = TAG_KEY_INDEX;
            data[dataLen++] = 0x00;
            data[dataLen++] = 0x02;
            // The index is sent as two bytes but the high byte is always 0x00 and only the low
            // byte of mKeyIndex is used, so an index of 256 is sent as 0. Example with index 3,
            // two components and AES: 07 00 02 00 03 08 00 01 02 09 00 01 04, dataLen 13.
            data[dataLen++] = 0x00;
            data[dataLen++] = (byte) mKeyIndex;

            data[dataLen++] = TAG_KEY_COMPONENT_NUM;
            data[dataLen++] = 0x00;
            data[dataLen++] = 0x01;
            data[dataLen++] = (byte) mKeyComponentNum;

            data[dataLen++] = TAG_KEY_TYPE;
            data[dataLen++] = 0x00;
            data[dataLen++] = 0x01;
            // Only AES maps to 0x04; every other key type, DES included, is sent as 0x00.
            if (mKeyTypeEnum == SecureEntryKeyTypeEnum.SECURE_ENTRY_KEY_TYPE_ENUM_AES)
                data[dataLen++] = 0x04;
            else
                data[dataLen++] = 0x00;
            LogUtils.debug("SecureKeyEntryUtilset key:{}", ByteUtils.byteArray2HexString(data));
            ret = Ddi.ddi_pinpad_deal_cmd(devhandle[0], MODE_SECURE_KEY_ENTRY,
                    CMD_SET_KEY_PARAMETER, dataLen, data, tmpResultLen,
                    tmpResult);
            LogUtils.debug("SecureKeyEntryUtilset key result:{}", ret);
            if (ret != 0) {
                return -7999;
            }
        }

        //set entry mode
        dataLen = 0;
        // The buffer is replaced so bytes from the parameter command do not linger past dataLen.
        data = new byte[512];
        data[dataLen++] = TAG_PARAMETER_INPUT_MODE;
        data[dataLen++] = 0x00;
        data[dataLen++] = 0x01;
        // Password mode sends 0x00 and every other mode sends 0x01, matching the branch above.
        if (secureKeyEntryMode == SecureKeyEntryModeEnum.ENTRY_MODE_ENUM_PASSWORD)
            data[dataLen++] = 0x00;
        else
            data[dataLen++] = 0x01;
        tmpResult = new byte[128];
        tmpResultLen = new int[1];
        LogUtils.debug("SecureKeyEntryUtilset input mode data:{}", ByteUtils.byteArray2HexString(data));
        ret = Ddi.ddi_pinpad_deal_cmd(devhandle[0], MODE_SECURE_KEY_ENTRY,
                CMD_SET_INPUT_MODE, dataLen, data, tmpResultLen,
                tmpResult);
        LogUtils.debug("SecureKeyEntryUtilsetPinpadSecureKeyEntryMode result:{}", ret);
        if (ret != 0) {
            return -7999;
        }

        //finish
        ret = Ddi.ddi_pinpad_closedevice(0, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_closedevice ret:{}", ret);

        return 0;
    }

    /**
     * Sends one manager password step to the device and reports failures by step kind. On a failed
     * command the device is closed first, then verification steps return -7014, second-input steps
     * return -7015, and any other mode returns -7999.
     */
    static int processManagerPassword(ManagerPwdInputMode managerPwdInputMode)
    {
        int ret = 0;
        int[] devhandle = new int[10];

        ret = Ddi.ddi_pinpad_opendevice(MODE, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return -7999;
        }

        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice devhandle:{}", devhandle[0]);

        int dataLen = 0;
        byte[] data = new byte[512];
        byte[] tmpResult = new byte[128];
        int[] tmpResultLen = new int[1];

        dataLen = 0;
        data[dataLen++] = TAG_MANAGER_INPUT_MODE;
        data[dataLen++] = 0x00;
        data[dataLen++] = 0x01;
        // The value sent is the enum constant's ordinal, so reordering ManagerPwdInputMode changes
        // what the device receives.
        data[dataLen++] = (byte) managerPwdInputMode.ordinal();

        LogUtils.debug("SecureKeyEntryUtilprocessManagerPassword data:{}", ByteUtils.byteArray2HexString(data));
        ret = Ddi.ddi_pinpad_deal_cmd(devhandle[0], MODE_SECURE_KEY_ENTRY,
                CMD_MANAGER_PWD, dataLen, data, tmpResultLen,
                tmpResult);
        LogUtils.debug("SecureKeyEntryUtilprocessManagerPassword result:{}", ret);
        if (ret != 0) {
            Ddi.ddi_pinpad_closedevice(0, devhandle);
            switch (managerPwdInputMode) {
                case MODE_INPUT_VERIFY_PWD_A:
                case MODE_INPUT_VERIFY_PWD_B:
                case MODE_INPUT_VERIFY_PWD_C:
                    return -7014;
                case MODE_INPUT_PWD_A_SECOND:
                case MODE_INPUT_PWD_B_SECOND:
                case MODE_INPUT_PWD_C_SECOND:
                    return -7015;
                default:
                    return -7999;
            }
        }

        //finish
        ret = Ddi.ddi_pinpad_closedevice(0, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_closedevice ret:{}", ret);

        return 0;
    }

    /**
     * Asks the device for the check value of a key component and returns four bytes copied from
     * offset 3 of the reply. Returns null when the device cannot be opened or the command fails;
     * the reply length is not consulted, so the four bytes are copied whatever the device
     * reported.
     */
    static byte[] processKeyComponent(int keyComponentInputMode)
    {
        int ret = 0;
        int[] devhandle = new int[10];

        ret = Ddi.ddi_pinpad_opendevice(MODE, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return null;
        }
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice devhandle:{}", devhandle[0]);

        int dataLen = 0;
        byte[] data = new byte[512];
        byte[] tmpResult = new byte[128];
        int[] tmpResultLen = new int[1];

        dataLen = 0;
        data[dataLen++] = TAG_KEY_COMPONENT_KCV;
        data[dataLen++] = 0x00;
        data[dataLen++] = 0x01;
        // The mode is cast to a byte, so only its low eight bits reach the device.
        data[dataLen++] = (byte) keyComponentInputMode;
        LogUtils.debug("SecureKeyEntryUtilprocessKeyComponent data:{}", ByteUtils.byteArray2HexString(data));

        ret = Ddi.ddi_pinpad_deal_cmd(devhandle[0], MODE_SECURE_KEY_ENTRY,
                CMD_GET_KCV, dataLen, data, tmpResultLen,
                tmpResult);
        LogUtils.debug("SecureKeyEntryUtilget kcv result:{}", ret);
        if (ret != 0) {
            return null;
        }
        byte[] kcv = new byte[4];
        System.arraycopy(tmpResult, 3, kcv, 0, 4);
        LogUtils.debug("SecureKeyEntryUtilprocessKeyComponent tmpResult:{}", ByteUtils.byteArray2HexString(tmpResult));

        //finish
        ret = Ddi.ddi_pinpad_closedevice(0, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_closedevice ret:{}", ret);

        return kcv;
    }

    /**
     * Sends the finish tag with value 0x00 using the cancel command to leave secure key entry.
     * Returns 0 on success, -7999 if opening or the command fails.
     */
    static int exitSecureKeyEntry()
    {
        int ret;
        int[] devhandle = new int[10];

        ret = Ddi.ddi_pinpad_opendevice(MODE, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return -7999;
        }

        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_opendevice devhandle:{}", devhandle[0]);

        int dataLen = 0;
        byte[] data = new byte[512];
        byte[] tmpResult = new byte[128];
        int[] tmpResultLen = new int[1];

        dataLen = 0;
        data[dataLen++] = TAG_INPUT_FINISH;
        data[dataLen++] = 0x00;
        data[dataLen++] = 0x01;
        data[dataLen++] = 0x00;
        LogUtils.debug("SecureKeyEntryUtilexitSecureKeyEntry data:{}", ByteUtils.byteArray2HexString(data));

        ret = Ddi.ddi_pinpad_deal_cmd(devhandle[0], MODE_SECURE_KEY_ENTRY,
                CMD_CANCEL_INPUT, dataLen, data, tmpResultLen,
                tmpResult);
        LogUtils.debug("SecureKeyEntryUtilexitSecureKeyEntry result:{}", ret);
        if (ret != 0) {
            return -7999;
        }

        //finish
        ret = Ddi.ddi_pinpad_closedevice(0, devhandle);
        LogUtils.debug("SecureKeyEntryUtilddi_pinpad_closedevice ret:{}", ret);

        return 0;
    }

    /**
     * Injects a TR-31 work key under the given master key index and copies the device's reply into
     * outData. Returns -7002 for an out-of-range index, -7001 when no master key exists at that
     * index, -2 for bad input or an undersized outData, -1 when the device rejects the command or
     * its reply length is out of range, or the number of bytes written to outData on success.
     */
    static int injectTR31WK(int mKeyIdx, byte[] tr31Data, byte[] outData){
        if(mKeyIdx < 0 || mKeyIdx >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX )
            return -7002;
        // The key type bytes read below sit at offsets 5 and 6, so at least eight bytes are
        // required.
        if(tr31Data == null || tr31Data.length < 8)
            return -2;
        if(outData == null || outData.length < 8)
            return -2;
        int realIdx = -1;
        WorkKeyTypeEnum wKeyType;

        DBUtils dbUtils = new DBUtils();
        KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIdx);
        // With no database record, the native key store decides whether the master key exists; if
        // it does, a record with the same logical and real index is added so later calls find it.
        if(keyBean == null){
            Ddi.ddi_innerkey_open();
            int ret = Ddi.ddi_innerkey_ioctl_key_check(0, mKeyIdx);
            Ddi.ddi_innerkey_close();
            if (ret != 0) {
                dbUtils.close();
                return -7001;
            }
            LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", mKeyIdx);
            keyBean = new KeyBean(mKeyIdx, mKeyIdx, 0);
            dbUtils.addKey(keyBean);
        }
        LogUtils.debug("injectTR31WK mKeyIdx {} realmKeyIdx {}", mKeyIdx, keyBean.getmKeyRealIndex());
        //解析tr31数据头8字节中type字段
        //work key type ,PIN Key: “P0”; MAC Key: “M0”~“M8”; Data Key: “D0”, 用于解密/加密。
        if(tr31Data[5] == 0x50 && tr31Data[6] == 0x30){
            wKeyType = WorkKeyTypeEnum.PINKEY;
        }else if(tr31Data[5] == 0x44 && tr31Data[6] == 0x30){
            wKeyType = WorkKeyTypeEnum.TDKEY;
        }else if(tr31Data[5] == 0x4D && tr31Data[6] >= 0x30 && tr31Data[6] <= 0x38){
            wKeyType = WorkKeyTypeEnum.MACKEY;
        }else {
            LogUtils.error("parse work key type error");
            return -2;
        }
        LogUtils.debug("work key type：{}", wKeyType);

        // Each master key owns four consecutive work key slots: MAC at +0, PIN at +1, data at +2.
        // Example: master index 5 with a PIN key gives 5 * 4 + 1 = 21.
        realIdx = mKeyIdx * 4;
        if(wKeyType == WorkKeyTypeEnum.MACKEY){
            realIdx += 0;
            keyBean.setTakRealIndex(realIdx);
            LogUtils.debug("wKey is tak,idx {}", realIdx);
        }else if(wKeyType == WorkKeyTypeEnum.PINKEY){
            realIdx += 1;
            keyBean.setTpkRealIndex(realIdx);
            LogUtils.debug("wKey is tpk,idx {}", realIdx);
        }else{
            realIdx += 2;
            keyBean.setTdkRealIndex(realIdx);
            LogUtils.debug("wKey is tdk,idx {}", realIdx);
        }
        LogUtils.debug("realIdx:{}", realIdx);

        int ret = 0;
        int[] devhandle = new int[10];

        ret = Ddi.ddi_pinpad_opendevice(MODE, devhandle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return -7999;
        }

        LogUtils.debug("ddi_pinpad_opendevice devhandle:{}", devhandle[0]);

        int dataLen = 0;
        byte[] data = new byte[512];
        byte[] tmpResult = new byte[128];
        int[] tmpResultLen = new int[1];

        dataLen = 0;

        // The index is sent as two bytes produced by ByteUtils.short2ByteArrayHigh.
        byte[] mkeyIndex = ByteUtils.short2ByteArrayHigh((short) mKeyIdx);
        data[dataLen++] = TAG_KEY_INDEX;
        data[dataLen++] = 0x00;
        data[dataLen++] = 0x02;
        data[dataLen++] = mkeyIndex[0];
        data[dataLen++] = mkeyIndex[1];

        // TR31 data block: tag, two length bytes, then the data
        int tdataLen = tr31Data.length;
        // The 8 reserves room for the three-byte header of this block and the five-byte real index
        // block after it. With 5 bytes already used, at most 512 - 5 - 8 = 499 bytes fit; 499
        // bytes gives a final dataLen of 5 + 3 + 499 + 5 = 512.
        if (tdataLen > data.length - dataLen - 8) {
            Ddi.ddi_pinpad_closedevice(0, devhandle);
            dbUtils.close();
            LogUtils.error("tr31 data length error:{}", tdataLen);
            return -2;
        }
        byte[] tdByte = ByteUtils.short2ByteArrayHigh((short)tdataLen);
        data[dataLen++] = 0x0C;
        data[dataLen++] = tdByte[0];
        data[dataLen++] = tdByte[1];
        System.arraycopy(tr31Data, 0, data, dataLen, tdataLen);
        dataLen += tdataLen;

        // real work key index
        byte[] realIndexByte = ByteUtils.short2ByteArrayHigh((short)realIdx);
        data[dataLen++] = 0x0D;
        data[dataLen++] = 0x00;
        data[dataLen++] = 0x02;
        data[dataLen++] = realIndexByte[0];
        data[dataLen++] = realIndexByte[1];
        LogUtils.debug("the end data:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(data, 0, dataLen)));
        ret = Ddi.ddi_pinpad_deal_cmd(devhandle[0], MODE_SECURE_KEY_ENTRY,
                CMD_INJECT_TR31_KEY, dataLen, data, tmpResultLen,
                tmpResult);
        LogUtils.debug("ddi_pinpad_deal_cmd result:{}", ret);
        // The handle is closed whatever the result, since no further command is sent.
        Ddi.ddi_pinpad_closedevice(0, devhandle);
        if (ret != 0) {
            dbUtils.close();
            LogUtils.error("ddi_pinpad_deal_cmd return error");
            return -1;
        } else {
            // The record is written only after the device accepts the key, so the real index set
            // above is stored only on success.
            dbUtils.addKey(keyBean);
            dbUtils.close();
        }

        LogUtils.debug("KCV len:{}", tmpResultLen[0]);
        int resultLen = tmpResultLen[0];
        // By this point the key is already stored, so a bad reply length returns -1 even though
        // injection succeeded.
        if (resultLen < 0 || resultLen > tmpResult.length) {
            LogUtils.error("ddi_pinpad_deal_cmd result length error");
            return -1;
        }
        // A reply of seven or more bytes is treated as a three-byte header followed by data, and
        // only the data is copied. Example: resultLen 7 copies 4 bytes from offset 3 and returns
        // 4.
        if(resultLen >= 7 ){
            if (resultLen - 3 > outData.length) {
                return -2;
            }
            System.arraycopy(tmpResult, 3, outData, 0, resultLen - 3);
            return resultLen - 3;
        }
        // Shorter replies are copied whole from offset 0, and the returned length is the full
        // reply length.
        if (resultLen > outData.length) {
            return -2;
        }
        System.arraycopy(tmpResult, 0, outData, 0, resultLen);

        return resultLen;
    }
}
