/*
 * Sounds a beep for a given duration, choosing by device model between a SoundManager and the
 * native Ddi beeper call. Exceptions and missing native library or method errors are caught and
 * printed, not thrown.
 */
package com.dorvovan.oaf.apiv3.device.beeper;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Model;
import com.xinguodu.ddiinterface.Ddi;

class BeeperImpl implements Beeper {

	private Context mContext;
	private final SoundManager mSoundManager;

	BeeperImpl(Context context) {
		mContext = context;
		mSoundManager = new SoundManager();
	}

	@Override
	public void beep(int mSec) {
		// Negative durations are ignored, while zero still reaches the beeper.
		if(mSec < 0){
			return;
		}
		try {
			// 无蜂鸣器的机型使用声音管理器发声
			if (Model.isWithoutBeeper()) {
				LogUtils.info("mSoundManager beep");
				mSoundManager.beep(mSec);
			} else {
				LogUtils.info("ddi_sys_set_beep {}");
				Ddi.ddi_sys_set_beep(mSec);
			}
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void beep(short fre, short mSec) {
		if(mSec < 0){
			return;
		}
		try {
			if (Model.isWithoutBeeper()) {
				// The frequency is dropped on this path; only the duration reaches the sound
				// manager.
				mSoundManager.beep(mSec);
			} else {
				// Packs both values into one int for the native call, with the duration in the low
				// 16 bits and the frequency in the high 16 bits; fre 2000 (0x07D0) and mSec 100
				// (0x64) give 0x07D00064.
				int con = 0xffff;
				int dur = con & (short) mSec;
				int freq = (~con) & (((short) fre) << 16);
				int value = (dur | freq);
				Ddi.ddi_sys_set_beep(value);
			}
		} catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

}
