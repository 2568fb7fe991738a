// Stand-in for the USB-serial library's port type (no device is ever found, so no port exists).
package com.xgd.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {
    UsbSerialDriver getDriver();
    void open(UsbDeviceConnection connection) throws IOException;
    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;
    void close() throws IOException;
    int write(byte[] src, int timeoutMillis) throws IOException;
    int read(byte[] dest, int timeoutMillis) throws IOException;
    void purgeHwBuffers(boolean read, boolean write) throws IOException;
}
