/*
 * Declares the public SerialPortDriver class, which has no fields or methods.
 */
package com.dorvovan.oaf.apiv3.device.serialport;

public class SerialPortDriver {
}
