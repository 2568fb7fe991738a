/*
 * Turns one MdbLightModeEnum light on or off.
 */
package com.dorvovan.oaf.apiv3.device.mdb.led;

public interface MdbLEDDriver {
    void setLed(MdbLightModeEnum light, boolean onOff);
}
