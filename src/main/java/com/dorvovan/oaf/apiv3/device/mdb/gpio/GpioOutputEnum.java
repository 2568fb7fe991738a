/*
 * Pins passed to GpioDriver.getInPutGpio.
 */
package com.dorvovan.oaf.apiv3.device.mdb.gpio;

public enum GpioOutputEnum {
    GPIO_OUTPUT_1_0, GPIO_OUTPUT_1_1, GPIO_OUTPUT_1_2, GPIO_OUTPUT_1_3, GPIO_OUTPUT_1_4, GPIO_OUTPUT_1_5
}
