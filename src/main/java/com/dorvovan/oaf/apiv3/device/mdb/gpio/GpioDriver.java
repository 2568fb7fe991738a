/*
 * Sets a level on a pin chosen by GpioInputEnum, and reports the level of a pin chosen by
 * GpioOutputEnum through OnGpioOutPutListener.
 */
package com.dorvovan.oaf.apiv3.device.mdb.gpio;

public interface GpioDriver {
    void setOutPutGpio(GpioInputEnum un20InputGpioEnum, int value);
    void getInPutGpio(GpioOutputEnum un20OutGpioEnum, OnGpioOutPutListener listener);
}
