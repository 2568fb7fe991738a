/*
 * Implements the card reader API on the Ddi native layer, covering the contact IC and PSAM slots,
 * the contactless RF field (built-in, or an ExternalReader over serial) and the magnetic stripe
 * device. The setters only store configuration in fields. searchCard copies that configuration
 * into the SearchCard singleton on each call, and open(RF) reads it directly, so changes apply
 * from the next searchCard or open. The RF power-on mask comes from rfPowerOnCardType, built from
 * the Felica flag, the single-card-type choice and the extended type B entity. Apart from the two
 * driver-version getters, Ddi calls are wrapped so that exceptions and link errors are printed and
 * turned into -1, null, false or no effect.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.card.cpu.PowerOnStatusKeeper;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrPiccAInfo;
import com.xinguodu.ddiinterface.struct.StrPiccBInfo;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 刷卡器实现类
 */
class CardReaderImpl implements CardReader
{

	/**
	 * ddi_rf_get_status values that getRfCardType maps to CARD_TYPE_B_SRT512 and
	 * CARD_TYPE_B_CTS512.
	 */
	private static final int PICC_STATUS_MEMB_SRT = 0x601;
	private static final int PICC_STATUS_MEMB_CTICKET = 0x602;
	/**
	 * When this is TYPE_A_CPU, TYPE_B_CPU or FELICA, open(RF) powers on only that type; other
	 * values fall back to the combined mask; it is also forwarded to SearchCard.
	 */
	private RfCardTypeEnum readOnlyOneCardTye;
	private CardTypeBExtendedEntity cardTypeBExtendedEntity;
	private byte[] mFelicaSystemCode;
	/**
	 * One-element array built by setFelicaRequestCode; it stays null until that call, and open
	 * then skips setting a request code.
	 */
	private byte[] mFelicaRequestCode;
	private boolean mSupportFelica;
	private boolean mMagReaderRawData;

	/**
	 * Only OUTER routes RF open and close through mExternalReader; any other value, including
	 * null, uses the built-in Ddi RF calls.
	 */
	private ReaderTypeEnum mReaderType = ReaderTypeEnum.INNER;
	/**
	 * Created by setSearchReader every time OUTER is chosen, so it is non-null whenever
	 * mReaderType is OUTER.
	 */
	private ExternalReader mExternalReader;

	private Context mContext;

	/**
	 * Command code 0, used by getRfDriverVersion and getIccDriverVersion as the ioctl request.
	 */
	private final int DDI_RF_CTL_VER = 0;
	private final int DDI_ICCPSAM_CTL_VER = 0;

	public CardReaderImpl(Context context) {
		mContext = context;
	}

	@Override
	public int searchCard(HashSet<CardSlotTypeEnum> slotTypesExpected, int timeoutSeconds,
			OnCardInfoListener listener) {
		try {

			// Returns -2 for a null or empty slot set, a negative timeout or a null listener; a
			// timeout of 0 is accepted.
			if (slotTypesExpected == null || slotTypesExpected.size() == 0 || timeoutSeconds < 0 || listener == null) {
				return -2;
			} else if (slotTypesExpected.contains(CardSlotTypeEnum.PSAM1) || slotTypesExpected.contains(CardSlotTypeEnum.PSAM2)
					|| slotTypesExpected.contains(CardSlotTypeEnum.PSAM3) || slotTypesExpected.contains(CardSlotTypeEnum.PSAM4)) {
				// Any PSAM slot in the set rejects the whole request, even when valid slots are
				// also present.
				return -2;
			}

			PowerOnStatusKeeper.getInstance().initPowerOnStatus();

			// All stored settings are pushed again on each call, so setter calls made after start
			// only affect the next search.
			SearchCard.getInstance().setSupportFelica(mSupportFelica);
			SearchCard.getInstance().setFelicaSystemCode(mFelicaSystemCode);
			SearchCard.getInstance().setFelicaRequestCode(mFelicaRequestCode);
			SearchCard.getInstance().setReadOnlyOneCardType(readOnlyOneCardTye);
			SearchCard.getInstance().setMagReaderRawData(mMagReaderRawData);
			// The external reader is handed over only in OUTER mode; otherwise null is passed,
			// even if one was created earlier.
			SearchCard.getInstance().setExternalReader(mReaderType == ReaderTypeEnum.OUTER ? mExternalReader : null);
			SearchCard.getInstance().start(slotTypesExpected, timeoutSeconds, listener);

			// 0 only means start returned without throwing; -1 below means an exception or link
			// error was caught.
			return 0;
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}

		return -1;
	}


	@Override
	public void stopSearch() {
		try {
			// A failure is printed and swallowed, so the caller gets no signal.
			SearchCard.getInstance().stop();
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void open(CardSlotTypeEnum cardSlotType) {
		if (cardSlotType == null) {
			return;
		}
		try {
			switch (cardSlotType) {
			case ICC1:
			case ICC2:
			case ICC3:
			case PSAM1:
			case PSAM2:
			case PSAM3:
			case PSAM4:
				// CardUtils maps ICC1, ICC2 and ICC3 all to physical slot 0, so opening any of
				// them opens the same slot.
				Ddi.ddi_iccpsam_open(CardUtils.getFactSlotNo(cardSlotType));//打开读卡器
				break;
			case RF:

				LogUtils.debug("非接卡槽打开");
				if (mReaderType == ReaderTypeEnum.OUTER) {
					byte[] outData = new byte[16];
					// Powers the external reader on with a 60 second timeout; the 16 bytes of card
					// info it fills are discarded and only the return code is logged.
					LogUtils.debug("mExternalReader.powerOn ret:{}", mExternalReader.powerOn(60 * 1000, outData));
				} else {
					Ddi.ddi_rf_open();
					// Felica codes are sent after ddi_rf_open and before ddi_rf_poweron, and only
					// when Felica support is on and the code has been set.
					if (mSupportFelica) {
						if (mFelicaSystemCode != null) {
							Ddi.ddi_rf_iotrl_felica_set_syscode(mFelicaSystemCode);
						}

						if (mFelicaRequestCode != null) {
							Ddi.ddi_rf_iotrl_felica_set_reqcode(mFelicaRequestCode[0]);
						}
					}
					// The power-on type mask comes from rfPowerOnCardType, e.g. 1 | 2 = 3 with
					// Felica off and no extended type B.
					LogUtils.debug("ddi_rf_poweron ret:{}", Ddi.ddi_rf_poweron(rfPowerOnCardType()));
				}
				break;
			// SWIPE is not opened here; setMagReaderRawData opens and closes the mag device
			// itself.
			default:
				break;
			}
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: Felica off, SRT512 on, CTS512 off gives 1 | 2 | 0x100 = 0x103; with
	 * readOnlyOneCardTye set to TYPE_B_CPU it returns 2 at once, ignoring the Felica and extended
	 * type B settings.
	 */
	private int rfPowerOnCardType() {
		int ret = 0;

		if (readOnlyOneCardTye != null) {
			switch (readOnlyOneCardTye) {
			case TYPE_A_CPU: return 1;
			case TYPE_B_CPU: return 2;
			case FELICA:     return 4;
			// Any other single type, such as S50, falls through to the combined mask below.
			default:         break;
			}
		}

		// Felica is polled besides A and B; setReadOnlyOneCardType(FELICA) polls it alone.
		if (mSupportFelica) {
			ret |= 1 | 2 | 4;
		} else {
			ret |= 1 | 2;
		}

		// Extended type B bits are added only after setSupportExtendedTypeBCard has stored an
		// entity.
		if (cardTypeBExtendedEntity != null) {
			if (cardTypeBExtendedEntity.isSupportTypeBCardSRT512()) {
				ret |= 0x100;
			}

			if (cardTypeBExtendedEntity.isSupportTypeBCardCTS512()) {
				ret |= 0x200;
			}
		}

		LogUtils.debug("rfPowerOnCardType type:{}", ret);

		return ret;
	}

	@Override
	public void close(CardSlotTypeEnum cardSlotType) {
		if (cardSlotType == null) {
			return;
		}
		try {
			switch (cardSlotType) {
			case ICC1:
			case ICC2:
			case ICC3:
			case PSAM1:
			case PSAM2:
			case PSAM3:
			case PSAM4:
				int iccSlotNo = CardUtils.getFactSlotNo(cardSlotType);
				// Contact and PSAM slots are powered off before they are closed.
				Ddi.ddi_iccpsam_poweroff(iccSlotNo);
				Ddi.ddi_iccpsam_close(iccSlotNo);
				break;
			case RF:

				if (mReaderType == ReaderTypeEnum.OUTER) {
					mExternalReader.powerOff();
				} else {
					Ddi.ddi_rf_remove();
					Ddi.ddi_rf_poweroff();
					LogUtils.debug("非接卡槽关闭");
					Ddi.ddi_rf_close();
				}
				break;
			// SWIPE closes the mag device even though open never opens it.
			case SWIPE:
				Ddi.ddi_mag_close();
				break;
			default:
				break;
			}
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean isCardExist(CardSlotTypeEnum cardSlotType) {
		if (cardSlotType == null) {
			return false;
		}
		try {
			int status;

			switch (cardSlotType) {
			case ICC1:
			case ICC2:
			case ICC3:
			case PSAM1:
			case PSAM2:
			case PSAM3:
			case PSAM4:
				// Opens the slot, then reads the status up to five times with no delay; a status
				// above 1 counts as a card. On a hit it returns at once and the slot stays open;
				// only a miss reaches close.
				open(cardSlotType);
				for (int i = 0; i < 5; i++) {
					status = Ddi.ddi_iccpsam_get_status(CardUtils.getFactSlotNo(cardSlotType));
					LogUtils.debug("ddi_iccpsam_get_status {}", status);
					if (status > 1) {
						return true;
					}
				}
				close(cardSlotType);
				break;
			case RF:
				open(cardSlotType);
				for (int i = 0; i < 5; i++) {
					// Status is always read from ddi_rf_get_status, whatever mReaderType is.
					status = Ddi.ddi_rf_get_status();
					LogUtils.debug("ddi_rf_get_status {}", status);
					if (status > 1) {
						return true;
					}
				}
				close(cardSlotType);
				break;
			default:
				break;
			}
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public RfCardTypeEnum getRfCardType(CardSlotTypeEnum cardSlotType) {
		try {
			// Only RF gives a type; the method never calls open, so it reads whatever the RF field
			// currently reports.
			if (cardSlotType == null || cardSlotType != CardSlotTypeEnum.RF) {
				return null;
			}

			for (int i = 0; i < 5; i++) {
				int status = Ddi.ddi_rf_get_status();
				LogUtils.debug("ddi_rf_get_status {}", status);
				if (status > 1) {
					// Status 2 is the multi-card case and yields null instead of a type.
					if (status == 2) {
						//多卡同时在感应区
						return null;
					}

					RfCardTypeEnum type = null;
					// Example: status 3 gives TYPE_A_CPU, 7 gives FELICA and 0x601 gives
					// CARD_TYPE_B_SRT512.
					switch (status) {
					case 3:
						type = RfCardTypeEnum.TYPE_A_CPU;
						break;
					case 4:
						type = RfCardTypeEnum.TYPE_B_CPU;
						break;
					case 7:
						type = RfCardTypeEnum.FELICA;
						break;
					case PICC_STATUS_MEMB_SRT:
						type = RfCardTypeEnum.CARD_TYPE_B_SRT512;
						break;
					case PICC_STATUS_MEMB_CTICKET:
						type = RfCardTypeEnum.CARD_TYPE_B_CTS512;
						break;
					default:
						// Any other status above 1 is resolved through the SAK byte, e.g. SAK 0x08
						// gives S50 via CardUtils.getRfCardType; if the SAK read fails the type
						// stays null.
						byte[] SAK = new byte[1];
						status = Ddi.ddi_rf_ioctl_Sak(SAK);
						LogUtils.debug("sak:{}", ByteUtils.byteArray2HexString(SAK));
						if (status == 0) {
							type = CardUtils.getRfCardType(SAK[0]);
						}
						break;
					}
					// Returns on the first status above 1, so a hit is never retried.
					return type;
				}
			}
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}

		// Reached after five statuses of 1 or less, or after a caught error.
		return null;
	}

	@Override
	public int getRfCardInfo(TypeAInfoEntity typeAInfoEntity) {
		try {
			StrPiccAInfo strPiccAInfo = new StrPiccAInfo();
			int ret = Ddi.ddi_rf_ioctl_picc_info(strPiccAInfo);//获取 info
			// uid and ats are copied only up to their reported lengths; a zero length leaves the
			// entity's existing field untouched.
			if (ret == 0) {
				if (strPiccAInfo.getUid_len() > 0) {
					typeAInfoEntity.uid = Arrays.copyOfRange(strPiccAInfo.getUid(), 0, strPiccAInfo.getUid_len());
				}
				typeAInfoEntity.sak = strPiccAInfo.getSak();
				typeAInfoEntity.atqa = strPiccAInfo.getAtqa();
				if (strPiccAInfo.getAts_len() > 0) {
					typeAInfoEntity.ats = Arrays.copyOfRange(strPiccAInfo.getAts(), 0, strPiccAInfo.getAts_len());
				}
				return 0;
			}
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}

		return -1;
	}

	@Override
	public int getRfCardInfo(TypeBInfoEntity typeBInfoEntity) {
		try {
			StrPiccBInfo spiccBInfo = new StrPiccBInfo();
			int ret = Ddi.ddi_rf_ioctl_picc_info(spiccBInfo);//获取 info
			// atqb and attrResp are copied to their reported lengths; a zero length keeps the
			// previous field value.
			if (ret == 0) {
				if (spiccBInfo.getAtqb_len() > 0) {
					typeBInfoEntity.atqb = Arrays.copyOfRange(spiccBInfo.getAtqb(), 0, spiccBInfo.getAtqb_len());
				}
				if (spiccBInfo.getAttr_rsp_len() > 0) {
					typeBInfoEntity.attrResp = Arrays.copyOfRange(spiccBInfo.getAttr_rsp(), 0, spiccBInfo.getAttr_rsp_len());
				}
				return 0;
			}

		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}

		return -1;
	}

	@Override
	public void setETU(CardSlotTypeEnum cardSlotType, int val) {
		// val is cast to byte, so 256 becomes 0; the slot is opened before the ioctl, and any
		// non-PSAM slot maps to 0.
		if (cardSlotType == null || val < 0) {
			return;
		}

		try {
			open(cardSlotType);
			Ddi.ddi_iccpsam_ioctl_etud((byte)CardUtils.getFactSlotNo(cardSlotType), (byte)val);
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setSupportFelica(boolean support) {
		mSupportFelica = support;
	}

	@Override
	public void setFelicaSystemCode(byte[] systemCode) {
		mFelicaSystemCode = systemCode;
	}

	@Override
	public void setFelicaRequestCode(byte requestCode) {
		// Stored as a one-element array, so open can tell "never set" (null) apart from any byte
		// value.
		mFelicaRequestCode = new byte[1];
		mFelicaRequestCode[0] = requestCode;
	}

	@Override
	public void setReadOnlyOneCardType(RfCardTypeEnum rfCardTypeEnum) {
		readOnlyOneCardTye = rfCardTypeEnum;
	}

	@Override
	public void setMagReaderRawData(boolean isRawData) {
		// Opens the mag device just to send ioctl 0x15 with a one-byte flag, 1 or 0, and always
		// closes it in finally. The flag is kept for the next searchCard.
		try {
			Ddi.ddi_mag_open();
			if (isRawData) {
				mMagReaderRawData = true;
				LogUtils.debug("开启数据原始数据");
				Ddi.ddi_mag_ioctl_for_java(0x15, 1, new byte[] {1}, new int[1], new byte[20]);
			} else {
				mMagReaderRawData = false;
				LogUtils.debug("关闭读原始数据");
				Ddi.ddi_mag_ioctl_for_java(0x15, 1, new byte[] {0}, new int[1], new byte[20]);
			}
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		} finally {
			Ddi.ddi_mag_close();
		}
	}

	/**
	 * 设置外置读卡器类型
	 * @param type  内置或外置
	 * @return 0
	 */
	@Override
	public int setSearchReader(ReaderTypeEnum type) {
		// A null type is accepted and acts as INNER, since only OUTER is tested anywhere; each
		// OUTER call builds a fresh ExternalReader.
		mReaderType = type;
		if (mReaderType == ReaderTypeEnum.OUTER) {
			mExternalReader = new ExternalReader();
		}
		return 0;
	}

	@Override
	public int setSupportExtendedTypeBCard(CardTypeBExtendedEntity cardTypeBExtendedEntity) {
		// A null entity is rejected with -1 and leaves the earlier setting in place.
		if (cardTypeBExtendedEntity == null) {
			return  -1;
		}

		this.cardTypeBExtendedEntity = cardTypeBExtendedEntity;
		return 0;
	}

    @Override
    public String getRfDriverVersion() {
        byte[] lParam = new byte[64];
        byte[] wParam = new byte[64];
        int[] wplen = new int[1];
        // The driver fills wParam with text; trim removes trailing padding, and null is returned
        // on a nonzero result.
        int ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_VER, 0, lParam, wplen, wParam);
        if(ret != 0)
        {
            return null;
        }
        LogUtils.debug("getRfDriverVersion  :{}" , ByteUtils.byteArray2HexString(wParam));
		LogUtils.debug("getRfDriverVersion  :{}" , new String(wParam).trim());
		return new String(wParam).trim();
    }

    @Override
	public String getIccDriverVersion() {
		byte[] lParam = new byte[64];
		byte[] wParam = new byte[64];
		int[] wplen = new int[1];
		int ret = Ddi.ddi_iccpsam_ioctl_for_java(DDI_ICCPSAM_CTL_VER, 0, lParam, wplen, wParam);
		if(ret != 0)
		{
			return null;
		}
		LogUtils.debug("getIccDriverVersion  :{}" , ByteUtils.byteArray2HexString(wParam));
		LogUtils.debug("getIccDriverVersion  :{}" , new String(wParam).trim());
		return new String(wParam).trim();
	}
}
