/*
 * Pins passed to GpioDriver.setOutPutGpio.
 */
package com.dorvovan.oaf.apiv3.device.mdb.gpio;

public enum GpioInputEnum {
    GPIO_INPUT_0_0, GPIO_INPUT_0_1, GPIO_INPUT_0_2, GPIO_INPUT_0_3, GPIO_INPUT_0_4, GPIO_INPUT_0_5
}
