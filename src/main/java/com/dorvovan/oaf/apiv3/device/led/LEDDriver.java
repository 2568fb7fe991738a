/*
 * Turns one LightModeEnum light on or off.
 */
package com.dorvovan.oaf.apiv3.device.led;

public interface LEDDriver {
    void setLed(LightModeEnum light, boolean onOff);
}
