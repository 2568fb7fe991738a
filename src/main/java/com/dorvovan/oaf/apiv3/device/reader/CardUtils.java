/*
 * Static helpers that turn the API's enums into driver values: a slot enum into a physical slot
 * number, and an RF card's SAK byte into a card type.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public class CardUtils {

	public static int getFactSlotNo(CardSlotTypeEnum cardSlotType) {
		// 0：IC1 1：PSAM1 2：PSAM2 3：PSAM3 4：PSAM4
		int factSlotNo = 0;

		// Any slot not listed, including RF and SWIPE, falls back to 0, the same as the ICC slots.
		switch (cardSlotType) {
		case ICC1:
		case ICC2:
		case ICC3:
			factSlotNo = 0;
			break;
		case PSAM1:
			factSlotNo = 1;
			break;
		case PSAM2:
			factSlotNo = 2;
			break;
		case PSAM3:
			factSlotNo = 3;
			break;
		case PSAM4:
			factSlotNo = 4;
			break;
		default:
			break;
		}

		return factSlotNo;
	}

	public static RfCardTypeEnum getRfCardType(byte SAK) {
		RfCardTypeEnum rfCardTypeEnum;
		// Unknown SAK values give MEMORY_OTHER, never null; e.g. 0x20 gives TYPE_A_CPU.
		switch (SAK) {
		case 0x08:
			rfCardTypeEnum = RfCardTypeEnum.S50;
			break;
		case 0x28:
			rfCardTypeEnum = RfCardTypeEnum.S50_PRO;
			break;
		case 0x18:
			rfCardTypeEnum = RfCardTypeEnum.S70;

			break;
		case 0x38:
			rfCardTypeEnum = RfCardTypeEnum.S70_PRO;

			break;
		case 0x20:
			rfCardTypeEnum = RfCardTypeEnum.TYPE_A_CPU;

			break;
		case 0x00:
			rfCardTypeEnum = RfCardTypeEnum.ULTRALIGHT;

			break;
		default:
			rfCardTypeEnum = RfCardTypeEnum.MEMORY_OTHER;
			break;
		}

		return rfCardTypeEnum;
	}
}
