/*
 * Lights that LEDDriver.setLed switches.
 */
package com.dorvovan.oaf.apiv3.device.led;

public enum LightModeEnum {
    BLUE, GREEN, YELLOW, RED, DECORATIVE_LIGHT
}
