/*
 * Switches an MDB LED through the native Ddi LED calls, using the enum position plus one as the
 * light id. The first call in the process closes the LEDs once before they are opened.
 */
package com.dorvovan.oaf.apiv3.device.mdb.led;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public class MdbLEDDriverImpl implements MdbLEDDriver {

    private static boolean mIsFirstTime = true;

    MdbLEDDriverImpl(Context context) {
    }

    @Override
    public void setLed(MdbLightModeEnum light, boolean onOff) {
        if (light == null) {
            return;
        }
        try {
            if (mIsFirstTime) {
                Ddi.ddi_led_close();
                mIsFirstTime = false;
            }
            Ddi.ddi_led_open();

            int state = 0; // 默认灭灯
            if (onOff) {
                state = 1; // 对应开
            }
            // The id therefore follows the declaration order of MdbLightModeEnum: the first
            // constant is light 1 and the third is light 3.
            int lightModel = light.ordinal() + 1; // 灯编号从1开始
            LogUtils.debug("");
            int ret = Ddi.ddi_led_sta_set(lightModel, state);

            LogUtils.debug("灯灭返回值为：" + ret);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

    }
}
