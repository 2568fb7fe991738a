/*
 * Defines a USB serial port: open with a configuration and read listener, write, read, clear the
 * buffer, close.
 */
package com.dorvovan.oaf.apiv3.device.usbserial;

public interface UsbSerial {
    int open(UsbSerialCfgEntity usbSerialCfgEntity, OnUsbSerialReadListener listener);
    int close();
    int write(byte[] data, int dataLen);
    int read(byte[] buffer, int readLen);
    void clrBuffer();
}
