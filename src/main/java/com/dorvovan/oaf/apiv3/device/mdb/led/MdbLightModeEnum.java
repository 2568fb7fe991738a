/*
 * Light choices for MdbLEDDriver.setLed.
 */
package com.dorvovan.oaf.apiv3.device.mdb.led;

public enum MdbLightModeEnum {
}
