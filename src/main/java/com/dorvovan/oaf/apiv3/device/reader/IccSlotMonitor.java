package com.dorvovan.oaf.apiv3.device.reader;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

/**
 * Watches the ICC1 contact slot during a search: the constructor closes and reopens physical slot
 * 0, each run reads the status once and, on a status above 1, reports a SlotResult with code 0 to
 * the observer, and close shuts the slot.
 */
class IccSlotMonitor implements Monitor {
	private final int mFactSlotNo;
	private final SlotMonitorListener mObserver;
	private final CardInfoEntity mCardInfo;
	private OnCardInfoListener mListener;

	IccSlotMonitor(SlotMonitorListener observer, OnCardInfoListener listener) {
		mListener = listener;
		mFactSlotNo = CardUtils.getFactSlotNo(CardSlotTypeEnum.ICC1);
		mCardInfo = new CardInfoEntity();

		Ddi.ddi_iccpsam_close(mFactSlotNo);//关闭读卡器
		Ddi.ddi_iccpsam_open(mFactSlotNo);//打开读卡器

		mObserver = observer;

		LogUtils.debug("开启IC卡槽寻卡");
	}

	@Override
	public void run() {

		int status = Ddi.ddi_iccpsam_get_status(mFactSlotNo);//获取 iccpsam status
		if (status > 1) {
			mCardInfo.cardExistslot = CardSlotTypeEnum.ICC1;
			// The same mCardInfo object is filled and passed on every hit.
			mCardInfo.isICC = true;

			mObserver.onResult(this, new SlotResult(0, mCardInfo, mListener));
		}
	}

	@Override
	public void close() {
		LogUtils.debug("IC卡糟关闭");
		Ddi.ddi_iccpsam_close(mFactSlotNo);
	}
}
