/*
 * Switches one LED on or off through the native Ddi LED calls, translating each LightModeEnum
 * colour into the numeric light id the native layer takes. Failures, including a missing native
 * library or method, are caught and printed.
 */
package com.dorvovan.oaf.apiv3.device.led;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

class LEDDriverImpl implements LEDDriver {

    private Context mContext;
    /**
     * Static, so the one-time close before the first set runs once per process and is shared by
     * every instance.
     */
    private static boolean mIsFirstTime = true;
    private final String TAG = "LEDService";

    LEDDriverImpl(Context context) {
        mContext = context;
    }

    @Override
    public void setLed(LightModeEnum light, boolean onOff) {
        if (light == null) {
            return;
        }
        try {
            if (mIsFirstTime) {
                Ddi.ddi_led_close();
                mIsFirstTime = false;
            }
            // Open is called before every state change, not only the first.
            Ddi.ddi_led_open();
            int state = 0; // 默认灭灯
            if (onOff) {
                state = 1; // 对应开
            }
            int lightModel = 1;// 默认蓝色
            // Native ids are BLUE 1, YELLOW 2, GREEN 3, RED 4 and DECORATIVE_LIGHT 5; any unlisted
            // value keeps the default of 1.
            switch (light) {
                case BLUE:
                    lightModel = 1;
                    break;
                case GREEN:
                    lightModel = 3;
                    break;
                case YELLOW:
                    lightModel = 2;
                    break;
                case RED:
                    lightModel = 4;
                    break;
                case DECORATIVE_LIGHT:
                    lightModel = 5;
                    break;
            }
            int ret = Ddi.ddi_led_sta_set(lightModel, state);

            LogUtils.debug("灯灭返回值为：" + ret);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }
}
