/*
 * Wraps the native Ddi driver's MIFARE DESFire calls behind the DesfireHandler interface, one
 * method per card operation. Every method makes its driver call inside a try block, and most pass
 * the driver's status through ddiResultSwap. Methods that read data allocate single-element arrays
 * or fixed-size buffers as out-parameters, then copy them into entity objects, lists or trimmed
 * arrays when the status is 0. On a nonzero status or a thrown error, a method returns -1, null or
 * an empty array or list. The listener-based authenticate overloads split authentication into two
 * driver calls, with the caller's listener computing the cryptogram between them.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DesfireHandlerImpl implements DesfireHandler {
    /**
     * Each of these three mode bytes is passed as the first argument to both
     * ddi_rf_desfire_authenticate_rndB and ddi_rf_desfire_authenticate_rndAB. The mode byte is the
     * only thing that distinguishes the three listener-based authentication overloads at the
     * bottom of the class.
     */
    private static final byte DESFIRE_AUTHENTICATE_ISO = 0x1A;
    private static final byte DESFIRE_AUTHENTICATE_AES = (byte) 0xAA;
    private static final byte DESFIRE_AUTHENTICATE = 0x0A;
    private Context mContext;

    public DesfireHandlerImpl(Context context) {
        mContext = context;
    }


    // Maps DDI driver return codes to the API result codes
    private int ddiResultSwap(int ddiResult) {
        LogUtils.debug("ddiResultSwap ddiResult = {}", ddiResult);
        // Only 0, -2 and -6 are translated specifically, and every other driver status collapses
        // to -1. For example, a driver result of -6 becomes -2 and a result of -2 becomes -3, so
        // callers see different numbers than the driver produced. A driver value of 5 becomes -1,
        // the same value the wrappers return when the native call throws.
        switch (ddiResult) {
            case 0x00:
                return 0;
            case -2:
                return -3;
            case -6:
                return -2;
            default:
                return -1;
        }
    }

    @Override
    public int authenticate(byte keyNo, byte[] key) {
        // The catch clause also covers NoSuchMethodError and UnsatisfiedLinkError, which the JVM
        // raises when the native library or this driver entry point is not available at run time.
        // In that case the method returns -1 instead of letting the error escape to the caller.
        // The same pattern repeats in every method below.
        try {
            // The key bytes are handed directly to the driver, which runs the whole authentication
            // itself. The listener-based overload near the end of the class instead lets the
            // caller compute the cryptogram.
            int result = Ddi.ddi_rf_desfire_authenticate(keyNo, key);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int authenticateIso(byte keyNo, byte[] key) {
        try {
            int result = Ddi.ddi_rf_desfire_authenticate_iso(keyNo, key);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int authenticateAes(byte keyNo, byte[] key) {
        try {
            int result = Ddi.ddi_rf_desfire_authenticate_aes(keyNo, key);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int changeKeySettings(byte keySettings) {
        try {
            int result = Ddi.ddi_rf_desfire_change_key_settings(keySettings);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public KeySettingsEntity getKeySettings() {
        try {
            // The driver writes its two results into one-byte arrays used as out-parameters. The
            // entity is built only when the status is exactly 0. Any other status, or a thrown
            // error, falls through to the null return.
            byte[] keySetting = new byte[1];
            byte[] maxKeyNum = new byte[1];
            int result = Ddi.ddi_rf_desfire_get_key_settings(keySetting, maxKeyNum);
            if (result == 0x00) {
                KeySettingsEntity keySettingsEntity = new KeySettingsEntity();
                keySettingsEntity.keySettings = keySetting[0];
                keySettingsEntity.maxKeyNum = maxKeyNum[0];
                return keySettingsEntity;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int changePiccMasterkey(KeyTypeEnum masterKeyType, byte[] key, byte aesVersion) {
        byte keyType;
        // Maps the enum to the driver's key-type byte: AES becomes 2, TDES_192 becomes 1, and
        // DES_TDES_128 or any other constant becomes 0. The switch runs before the try block, so a
        // null masterKeyType throws a NullPointerException to the caller instead of returning -1.
        switch (masterKeyType) {
            case AES:
                keyType = 0x02;
                break;
            case TDES_192:
                keyType = 0x01;
                break;
            case DES_TDES_128:
            default:
                keyType = 0x00;
                break;
        }
        try {
            // The mapped key type, the key bytes and aesVersion are passed through unchanged, and
            // the driver status goes through ddiResultSwap.
            int result = Ddi.ddi_rf_desfire_change_picc_masterkey(keyType, key, aesVersion);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int changeAppKey(KeyTypeEnum appKeyType, byte keyNo, byte[] oldKey, byte[] newKey, byte aesVersion) {
        byte keyType;
        // Same key-type mapping as in changePiccMasterkey, also outside the try block, so a null
        // appKeyType propagates as an exception.
        switch (appKeyType) {
            case AES:
                keyType = 0x02;
                break;
            case TDES_192:
                keyType = 0x01;
                break;
            case DES_TDES_128:
            default:
                keyType = 0x00;
                break;
        }
        try {
            int result = Ddi.ddi_rf_desfire_change_app_key(keyType, keyNo, oldKey, newKey, aesVersion);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public byte getKeyVersion(byte keyNo) {
        try {
            // On success the version byte is returned as is. On failure the method returns (byte)
            // -1, so a key version whose byte value is 0xFF cannot be told apart from a failure.
            byte[] version = new byte[1];
            int result = Ddi.ddi_rf_desfire_get_key_version(keyNo, version);
            if (result == 0x00) {
                return version[0];
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int createApplication(ApplicationEntity application) {
        byte keyType;
        // application.getKeyType() is evaluated before the try block, so a null application or a
        // null key type throws to the caller rather than yielding -1.
        switch (application.getKeyType()) {
            case AES:
                keyType = 0x02;
                break;
            case TDES_192:
                keyType = 0x01;
                break;
            case DES_TDES_128:
            default:
                keyType = 0x00;
                break;
        }
        try {
            // The DF name is copied into a zero-filled 16-byte buffer, and its real length is
            // passed to the driver separately. For example, a 5-byte name is sent as the 5 name
            // bytes followed by 11 zero bytes, with a length of 5. A name longer than 16 bytes
            // makes arraycopy throw, which the catch turns into -1.
            byte[] dfName = new byte[16];
            System.arraycopy(application.getDfName(), 0, dfName, 0, application.getDfName().length);
            // The two boolean options are sent as 1 or 0 bytes. The trailing 0x00 argument is
            // always passed as is.
            int result = Ddi.ddi_rf_desfire_create_application(application.getAid(), application.getMasterKeySetting(), application.getNumberOfKey(), keyType, (byte) (application.isSupFid() ? 0x01 : 0x00), (byte) (application.isSupIsoFid() ? 0x01 : 0x00), application.getIsoFid(), (byte) application.getDfName().length, dfName, (byte) 0x00);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int deleteApplication(byte[] aid) {
        try {
            int result = Ddi.ddi_rf_desfire_delete_application(aid);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public List<byte[]> getAids() {
        // The list is created before the try block, so every exit path returns a non-null list. A
        // failing status or a thrown error yields an empty list.
        List<byte[]> aids = new ArrayList<>();
        try {
            byte[] num = new byte[1];
            int oneAidLen = 3;
            // Each AID takes 3 bytes, and the buffer holds 28 of them, which is 84 bytes.
            byte[] aid = new byte[oneAidLen * 28];
            int result = Ddi.ddi_rf_desfire_get_application_ids(num, aid);
            if (result == 0x00) {
                // num[0] is a signed byte, so a count above 127 reads as negative and the loop
                // adds nothing. For a count of 2, the loop copies bytes 0 to 2 and 3 to 5 as two
                // separate arrays.
                for (int i = 0; i < num[0]; i++) {
                    aids.add(Arrays.copyOfRange(aid, i * oneAidLen, i * oneAidLen + oneAidLen));
                }
                return aids;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return aids;
    }

    @Override
    public List<DfNameEntity> getDfNames() {
        List<DfNameEntity> dfNames = new ArrayList<>();
        try {
            byte[] num = new byte[1];
            int oneDfNameLen = 24;
            // Entries are read at a stride of 24 bytes from a buffer sized for 28 entries, which
            // is 672 bytes. The fields parsed below cover only the first 22 bytes of each entry.
            byte[] info = new byte[oneDfNameLen * 28];
            int result = Ddi.ddi_rf_desfire_get_dfnames(num, info);
            if (result == 0x00) {
                for (int i = 0; i < num[0]; i++) {
                    DfNameEntity dfNameEntity = new DfNameEntity();
                    // Each entry: AID (3) | ISO FID (2) | name length (1) | DF name (16)
                    byte[] oneDfName = Arrays.copyOfRange(info, i * oneDfNameLen, i * oneDfNameLen + oneDfNameLen);
                    // j walks through one entry. For an entry starting at buffer offset 24, the
                    // AID comes from buffer bytes 24 to 26, the ISO FID from 27 to 28, the name
                    // length from byte 29, and the name field from 30 to 45.
                    int j = 0;
                    dfNameEntity.aid = Arrays.copyOfRange(oneDfName, j, j + 3);
                    j += 3;
                    dfNameEntity.isoFid = Arrays.copyOfRange(oneDfName, j, j + 2);
                    j += 2;
                    int nameLen = oneDfName[j];
                    j++;
                    byte[] dfName = Arrays.copyOfRange(oneDfName, j, j + 16);
                    // The 16-byte name field is trimmed to the length byte. A length above 16 pads
                    // the result with zeros. A negative length makes copyOfRange throw, and the
                    // catch then returns the list holding only the entries parsed before that
                    // point.
                    dfNameEntity.dfName = Arrays.copyOfRange(dfName, 0, nameLen);
                    dfNames.add(dfNameEntity);
                }
                return dfNames;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return dfNames;
    }

    @Override
    public int selectApplication(byte[] aid) {
        try {
            int result = Ddi.ddi_rf_desfire_select_application(aid);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int formatPicc() {
        try {
            // Takes no arguments, and the driver status goes straight through ddiResultSwap.
            int result = Ddi.ddi_rf_desfire_format_picc();
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public VersionEntity getVersion() {
        try {
            byte[] hwVendorID = new byte[1];
            byte[] hwType = new byte[1];
            byte[] hwSubType = new byte[1];
            byte[] hwMajorVer = new byte[1];
            byte[] hwMinorVer = new byte[1];
            byte[] hwSize = new byte[1];
            byte[] hwProtocol = new byte[1];
            byte[] swVendorID = new byte[1];
            byte[] swType = new byte[1];
            byte[] swSubType = new byte[1];
            byte[] swMajorVer = new byte[1];
            byte[] swMinorVer = new byte[1];
            byte[] swSize = new byte[1];
            byte[] swProtocol = new byte[1];
            // The UID buffer is 7 bytes and the batch number buffer is 5. Every other version
            // field is a single byte returned through a one-element array.
            byte[] uid = new byte[7];
            byte[] batchNo = new byte[5];
            byte[] cwProd = new byte[1];
            byte[] yearProd = new byte[1];
            int result = Ddi.ddi_rf_desfire_get_version(hwVendorID, hwType, hwSubType, hwMajorVer, hwMinorVer, hwSize, hwProtocol, swVendorID, swType, swSubType, swMajorVer, swMinorVer, swSize, swProtocol, uid, batchNo, cwProd, yearProd);
            if (result == 0x00) {
                VersionEntity versionEntity = new VersionEntity();
                versionEntity.hwVendorId = hwVendorID[0];
                versionEntity.hwType = hwType[0];
                versionEntity.hwSubType = hwSubType[0];
                versionEntity.hwMajorVer = hwMajorVer[0];
                versionEntity.hwMinorVer = hwMinorVer[0];
                versionEntity.hwSize = hwSize[0];
                versionEntity.hwProtocol = hwProtocol[0];
                versionEntity.swVendorId = swVendorID[0];
                versionEntity.swType = swType[0];
                versionEntity.swSubType = swSubType[0];
                versionEntity.swMajorVer = swMajorVer[0];
                versionEntity.swMinorVer = swMinorVer[0];
                versionEntity.swSize = swSize[0];
                versionEntity.swProtocol = swProtocol[0];
                // The uid and batchNo arrays are stored in the entity directly, not copied. They
                // are freshly allocated on each call, so the entity does not share them with later
                // calls.
                versionEntity.uid = uid;
                versionEntity.batchNo = batchNo;
                versionEntity.weekOfProduction = cwProd[0];
                versionEntity.yearOfProduction = yearProd[0];
                return versionEntity;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getFreeMemory() {
        try {
            // The free-byte count comes back through a one-element int array. The method returns
            // that count on success and -1 on any failure.
            int[] freeBytes = new int[1];
            int result = Ddi.ddi_rf_desfire_free_memory(freeBytes);
            if (result == 0x00) {
                return freeBytes[0];
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int setConfiguration(byte option, byte[] info) {
        try {
            // The length is cast to a byte, so it wraps above 127; for example, a 200-byte array
            // is sent with a length of -56. A null info throws inside the try block and yields -1.
            int result = Ddi.ddi_rf_desfire_set_configuration(option, (byte) info.length, info);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public byte[] getCardUid() {
        try {
            // The UID buffer is fixed at 7 bytes. The whole buffer is returned on status 0, and
            // null is returned otherwise.
            byte[] uid = new byte[7];
            if (Ddi.ddi_rf_desfire_get_card_uid(uid) == 0x0) {
                return uid;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<byte[]> getFids() {
        List<byte[]> fids = new ArrayList<>();
        try {
            byte[] num = new byte[1];
            // Each FID takes one byte, and the 32-byte buffer bounds how many entries can be read.
            // Each entry is wrapped in its own one-byte array.
            byte[] fid = new byte[32];
            int result = Ddi.ddi_rf_desfire_get_fid(num, fid);
            if (result == 0x00) {
                for (int i = 0; i < num[0]; i++) {
                    fids.add(new byte[]{fid[i]});
                }
                return fids;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return fids;
    }

    @Override
    public List<byte[]> getIsoFids() {
        List<byte[]> fids = new ArrayList<>();
        try {
            byte[] num = new byte[1];
            // This variant reads into a 64-byte buffer and cuts it into 2-byte entries. For
            // example, entry i = 3 is bytes 6 and 7. As with the other list readers, a failure
            // returns an empty list.
            byte[] fid = new byte[64];
            int result = Ddi.ddi_rf_desfire_get_fid(num, fid);
            if (result == 0x00) {
                for (int i = 0; i < num[0]; i++) {
                    fids.add(Arrays.copyOfRange(fid, i * 2, i * 2 + 2));
                }
                return fids;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return fids;
    }

    @Override
    public FileSettingsEntity getFileSettings(byte fileNo) {
        try {
            byte[] fileType = new byte[1];
            byte[] comSett = new byte[1];
            byte[] readAccessRightKeyNum = new byte[1];
            byte[] writeAccessRightKeyNum = new byte[1];
            byte[] readAndWriteAccessRightKeyNum = new byte[1];
            byte[] changeAccessRightKeyNum = new byte[1];
            int[] fileSize = new int[1];
            int[] lowerLimit = new int[1];
            int[] upperLimit = new int[1];
            int[] limitedCreditValue = new int[1];
            byte[] limitedCreditEnabled = new byte[1];
            int[] recordSize = new int[1];
            int[] maxNumberOfRecords = new int[1];
            int[] currentNumberOfRecords = new int[1];
            // The driver fills all fourteen out-parameters in a single call. File-size, limit and
            // record fields arrive as ints, and the type, communication and access fields arrive
            // as bytes.
            int result = Ddi.ddi_rf_desfire_get_filesetting(fileNo, fileType, comSett, readAccessRightKeyNum, writeAccessRightKeyNum, readAndWriteAccessRightKeyNum, changeAccessRightKeyNum, fileSize, lowerLimit, upperLimit, limitedCreditValue, limitedCreditEnabled, recordSize, maxNumberOfRecords, currentNumberOfRecords);
            if (result == 0x00) {
                FileSettingsEntity fileSettingsEntity = new FileSettingsEntity();
                fileSettingsEntity.fileType = fileType[0];
                fileSettingsEntity.commSettings = comSett[0];
                fileSettingsEntity.readAccessRightKeyNum = readAccessRightKeyNum[0];
                fileSettingsEntity.writeAccessRightKeyNum = writeAccessRightKeyNum[0];
                fileSettingsEntity.readAndWriteAccessRightKeyNum = readAndWriteAccessRightKeyNum[0];
                fileSettingsEntity.changeAccessRightKeyNum = changeAccessRightKeyNum[0];
                fileSettingsEntity.fileSize = fileSize[0];
                fileSettingsEntity.lowerLimit = lowerLimit[0];
                fileSettingsEntity.upperLimit = upperLimit[0];
                fileSettingsEntity.limitedCreditValue = limitedCreditValue[0];
                // Limited credit counts as enabled only when the driver reports exactly 1. Any
                // other byte value reads as false.
                fileSettingsEntity.limitedCreditEnabled = limitedCreditEnabled[0] == 1;
                fileSettingsEntity.recordSize = recordSize[0];
                fileSettingsEntity.maxNumberOfRecords = maxNumberOfRecords[0];
                fileSettingsEntity.currentNumberOfRecords = currentNumberOfRecords[0];
                return fileSettingsEntity;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int changeFileSettings(byte fileNo, byte commSettings, byte newReadAccessKeyNum, byte newWriteAccessKeyNum, byte newReadAndWriteAccessKeyNum, byte newChangeAccessKeyNum) {
        try {
            // The file number, communication settings and four access-right key numbers are
            // forwarded unchanged, and the status goes through ddiResultSwap.
            int result = Ddi.ddi_rf_desfire_change_filesettings(fileNo, commSettings, newReadAccessKeyNum, newWriteAccessKeyNum, newReadAndWriteAccessKeyNum, newChangeAccessKeyNum);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int createStdDataFile(byte fileNo, DataFileEntity dataFile) {
        try {
            // Standard and backup data files take the same argument list from DataFileEntity. The
            // ISO-FID flag is sent as a 1 or 0 byte.
            int result = Ddi.ddi_rf_desfire_create_std_datafile(fileNo, (byte) (dataFile.isIsoFidEnable() ? 0x01 : 0x00), dataFile.getIsoFid(), dataFile.getCommSettings(), dataFile.getReadAccessRightKeyNum(), dataFile.getWriteAccessRightKeyNum(), dataFile.getReadAndWriteAccessRightKeyNum(), dataFile.getChangeAccessRightKeyNum(), dataFile.getFileSize());
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int createBackupDatafile(byte fileNo, DataFileEntity dataFile) {
        try {
            // The argument order and conversions are identical to createStdDataFile; only the
            // driver entry point differs.
            int result = Ddi.ddi_rf_desfire_create_backup_datafile(fileNo, (byte) (dataFile.isIsoFidEnable() ? 0x01 : 0x00), dataFile.getIsoFid(), dataFile.getCommSettings(), dataFile.getReadAccessRightKeyNum(), dataFile.getWriteAccessRightKeyNum(), dataFile.getReadAndWriteAccessRightKeyNum(), dataFile.getChangeAccessRightKeyNum(), dataFile.getFileSize());
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int createValueFile(byte fileNo, ValueFileEntity valueFile) {
        try {
            // Value files take no ISO FID. Instead they pass lower and upper limits, an initial
            // value, and the limited-credit flag as a 1 or 0 byte.
            int result = Ddi.ddi_rf_desfire_create_valuefile(fileNo, valueFile.getCommSettings(), valueFile.getReadAccessRightKeyNum(), valueFile.getWriteAccessRightKeyNum(), valueFile.getReadAndWriteAccessRightKeyNum(), valueFile.getChangeAccessRightKeyNum(), valueFile.getLowerLimit(), valueFile.getUpperLimit(), valueFile.getInitValue(), (byte) (valueFile.isLimitedCreditEnabled() ? 0x01 : 0x00));
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int createLinearRecordFile(byte fileNo, RecordFileEntity recordFile) {
        try {
            // Record files add the record size, the maximum record count, the random-write option
            // value and the random-write flag. Unlike the other boolean options, that flag is
            // passed as an int 1 or 0 rather than a byte.
            int result = Ddi.ddi_rf_desfire_create_linear_recordfile(fileNo, (byte) (recordFile.isIsoFidEnable() ? 0x01 : 0x00), recordFile.getIsoFid(), recordFile.getCommSettings(), recordFile.getReadAccessRightKeyNum(), recordFile.getWriteAccessRightKeyNum(), recordFile.getReadAndWriteAccessRightKeyNum(), recordFile.getChangeAccessRightKeyNum(), recordFile.getRecordSize(), recordFile.getMaxNumberOfRecords(), recordFile.getSpecifiesRandomWriteAccessOption(), recordFile.isAllowedRandomWriteAccess() ? 1 : 0);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int createCyclicRecordFile(byte fileNo, RecordFileEntity recordFile) {
        try {
            // Same arguments and conversions as createLinearRecordFile, sent to the cyclic-file
            // driver entry point.
            int result = Ddi.ddi_rf_desfire_create_cyclic_recordfile(fileNo, (byte) (recordFile.isIsoFidEnable() ? 0x01 : 0x00), recordFile.getIsoFid(), recordFile.getCommSettings(), recordFile.getReadAccessRightKeyNum(), recordFile.getWriteAccessRightKeyNum(), recordFile.getReadAndWriteAccessRightKeyNum(), recordFile.getChangeAccessRightKeyNum(), recordFile.getRecordSize(), recordFile.getMaxNumberOfRecords(), recordFile.getSpecifiesRandomWriteAccessOption(), recordFile.isAllowedRandomWriteAccess() ? 1 : 0);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int deleteFile(byte fileNo) {
        try {
            int result = Ddi.ddi_rf_desfire_delete_file(fileNo);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public byte[] readData(byte fileNo, byte commSettings, int offset, int len) {
        try {
            int[] outLen = new int[1];
            // The output buffer is sized to the requested length, and the result is trimmed to the
            // length the driver reports in outLen. A negative len throws during allocation and
            // produces the empty array.
            byte[] outData = new byte[len];
            int result = Ddi.ddi_rf_desfire_read_data(fileNo, commSettings, offset, len, outLen, outData);
            if (result == 0x00) {
                // On success the returned array is exactly outLen[0] bytes long. Failure paths
                // return an empty array, never null.
                return Arrays.copyOfRange(outData, 0, outLen[0]);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    @Override
    public int writeData(byte fileNo, byte commSettings, int offset, byte[] data) {
        try {
            // The length sent to the driver is always data.length. A null data array throws inside
            // the try block and returns -1.
            int result = Ddi.ddi_rf_desfire_write_data(fileNo, commSettings, offset, data.length, data);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getValue(byte fileNo, byte commSettings) {
        try {
            // On success the method returns the value read into the one-element array. On failure
            // it returns -1.
            int[] value = new int[1];
            int result = Ddi.ddi_rf_desfire_get_value(fileNo, commSettings, value);
            if (result == 0x00) {
                return value[0];
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int credit(byte fileNo, byte commSettings, int value) {
        try {
            // Credit, debit and limited credit are thin wrappers: the file number, communication
            // settings and amount are passed as is.
            int result = Ddi.ddi_rf_desfire_credit(fileNo, commSettings, value);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int debit(byte fileNo, byte commSettings, int value) {
        try {
            int result = Ddi.ddi_rf_desfire_debit(fileNo, commSettings, value);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int limitedCredit(byte fileNo, byte commSettings, int value) {
        try {
            int result = Ddi.ddi_rf_desfire_limited_credit(fileNo, commSettings, value);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int writeRecord(byte fileNo, byte commSettings, int offset, int len, byte[] record) {
        try {
            // Unlike writeData, the caller supplies len separately from the record array, and the
            // two are passed to the driver without being checked against each other.
            int result = Ddi.ddi_rf_desfire_write_record(fileNo, commSettings, offset, len, record);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public byte[] readRecords(byte fileNo, byte commSettings, int recordSize, int first, int num) {
        try {
            int[] outLen = new int[1];
            // When num is 0 the buffer is fixed at 4096 bytes. Otherwise it is recordSize * num;
            // for example, 4 records of 16 bytes give a 64-byte buffer.
            byte[] record = new byte[num == 0 ? 4096 : recordSize * num];
            int result = Ddi.ddi_rf_desfire_read_records(fileNo, commSettings, recordSize, first, num, outLen, record);
            if (result == 0x00) {
                // Trims the buffer to the driver-reported length. Any failure returns an empty
                // array.
                return Arrays.copyOfRange(record, 0, outLen[0]);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    @Override
    public int clearRecordFile(byte fileNo) {
        try {
            // Clearing a record file, committing and aborting each take at most a file number and
            // return the mapped driver status.
            int result = Ddi.ddi_rf_desfire_clear_recordfile(fileNo);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int commitTransaction() {
        try {
            int result = Ddi.ddi_rf_desfire_commit_transaction();
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int abortTransaction() {
        try {
            int result = Ddi.ddi_rf_desfire_abort_transaction();
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int authenticate(byte keyNo, DesfireAuthenticationListener desfireAuthenticationListener) {
        int result;
        // Only index 0 of each length array is used, as a driver out-parameter. The 128-byte
        // buffers bound how much challenge and response data the driver can return.
        int[] rndBLen = new int[10];
        byte[] rndB = new byte[128];
        int[] rndABLen = new int[10];
        int[] rndABRespLen = new int[10];
        byte[] rndABResp = new byte[128];
        // A null listener is rejected with -1 before any driver call, so nothing is sent to the
        // card.
        if (desfireAuthenticationListener == null) {
            return -1;
        }
        try {
            // First step: the driver produces rndB for the given key number in this mode. Any
            // nonzero status stops the method and returns the mapped result.
            result = Ddi.ddi_rf_desfire_authenticate_rndB(DESFIRE_AUTHENTICATE, keyNo, rndB, rndBLen);
            LogUtils.debug("ddi_rf_desfire_authenticate_rndB result = {}", result);
            if (result != 0x00) {
                return ddiResultSwap(result);
            }
            // The listener receives the rndB buffer with its reported length and must return the
            // rndAB bytes to send. A null return aborts with -1 before the second driver call.
            byte[] rndAB = desfireAuthenticationListener.authenticateRndB(rndB, rndBLen[0]);
            if (rndAB == null) {
                return -1;
            }
            rndABLen[0] = rndAB.length;
            // Second step: rndAB goes to the driver, which fills rndABResp and its length. A
            // nonzero status stops the method here.
            result = Ddi.ddi_rf_desfire_authenticate_rndAB(DESFIRE_AUTHENTICATE, keyNo, rndAB, rndABLen[0], rndABResp, rndABRespLen);
            LogUtils.debug("ddi_rf_desfire_authenticate_rndAB result = {}", result);
            if (result != 0x00) {
                return ddiResultSwap(result);
            }
            // The listener checks the response, and its own return code is mapped through
            // ddiResultSwap just like a driver status. So the listener must return 0 for success,
            // and -2 or -6 become -3 or -2.
            result = desfireAuthenticationListener.authenticateRndAB(rndABResp, rndABRespLen[0]);
            LogUtils.debug("authenticateRndAB result = {}", result);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int authenticateIso(byte keyNo, DesfireAuthenticationListener desfireAuthenticationListener) {
        int result;
        int[] rndBLen = new int[10];
        byte[] rndB = new byte[128];
        int[] rndABLen = new int[10];
        int[] rndABRespLen = new int[10];
        byte[] rndABResp = new byte[128];
        if (desfireAuthenticationListener == null) {
            return -1;
        }
        try {
            // Follows the same three steps as the listener-based authenticate, with the ISO mode
            // byte sent to both driver calls.
            result = Ddi.ddi_rf_desfire_authenticate_rndB(DESFIRE_AUTHENTICATE_ISO, keyNo, rndB, rndBLen);
            LogUtils.debug("ddi_rf_desfire_authenticate_iso_rndB result = {}", result);
            if (result != 0x00) {
                return ddiResultSwap(result);
            }
            // A null rndAB from the listener ends the exchange with -1, and the second driver call
            // is never made.
            byte[] rndAB = desfireAuthenticationListener.authenticateRndB(rndB, rndBLen[0]);
            LogUtils.debug("authenticateRndB result = {}", result);
            LogUtils.debug("authenticateRndB rndABLen = {}", new Object[]{rndABLen});
            if (rndAB == null) {
                return -1;
            }
            rndABLen[0] = rndAB.length;
            result = Ddi.ddi_rf_desfire_authenticate_rndAB(DESFIRE_AUTHENTICATE_ISO, keyNo, rndAB, rndABLen[0], rndABResp, rndABRespLen);
            LogUtils.debug("ddi_rf_desfire_authenticate_iso_rndAB result = {}", result);
            if (result != 0x00) {
                return ddiResultSwap(result);
            }
            // The listener's verdict on rndABResp is again translated by ddiResultSwap before
            // being returned.
            result = desfireAuthenticationListener.authenticateRndAB(rndABResp, rndABRespLen[0]);
            LogUtils.debug("authenticateRndAB result = {}", result);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int authenticateAes(byte keyNo, DesfireAuthenticationListener desfireAuthenticationListener) {
        int result;
        int[] rndBLen = new int[10];
        byte[] rndB = new byte[128];
        int[] rndABLen = new int[10];
        int[] rndABRespLen = new int[10];
        byte[] rndABResp = new byte[128];
        if (desfireAuthenticationListener == null) {
            return -1;
        }
        try {
            // Same sequence as the other listener-based overloads, with the AES mode byte passed
            // to both driver calls.
            result = Ddi.ddi_rf_desfire_authenticate_rndB(DESFIRE_AUTHENTICATE_AES, keyNo, rndB, rndBLen);
            LogUtils.debug("ddi_rf_desfire_authenticate_aes_rndB result = {}", result);
            if (result != 0x00) {
                return ddiResultSwap(result);
            }
            byte[] rndAB = desfireAuthenticationListener.authenticateRndB(rndB, rndBLen[0]);
            LogUtils.debug("authenticateRndB result = {}", result);
            if (rndAB == null) {
                return -1;
            }
            rndABLen[0] = rndAB.length;
            // Sends the listener's rndAB with its actual length. The response lands in the
            // 128-byte rndABResp buffer, and its length in rndABRespLen[0].
            result = Ddi.ddi_rf_desfire_authenticate_rndAB(DESFIRE_AUTHENTICATE_AES, keyNo, rndAB, rndABLen[0], rndABResp, rndABRespLen);
            LogUtils.debug("ddi_rf_desfire_authenticate_aes_rndAB result = {}", result);
            if (result != 0x00) {
                return ddiResultSwap(result);
            }
            // Success requires the listener to return 0, because the final result is ddiResultSwap
            // applied to that return value.
            result = desfireAuthenticationListener.authenticateRndAB(rndABResp, rndABRespLen[0]);
            LogUtils.debug("authenticateRndAB result = {}", result);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }
}
