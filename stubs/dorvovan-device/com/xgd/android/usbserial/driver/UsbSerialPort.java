// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xgd.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

public class UsbSerialPort {
    public UsbSerialDriver getDriver() { return null; }
    public void open(UsbDeviceConnection a0) { }
    public void setParameters(int a0, int a1, int a2, int a3) { }
    public void close() { }
    public void write(byte[] a0, int a1) { }
    public int read(byte[] a0, int a1) { return -1; }
    public void purgeHwBuffers(boolean a0, boolean a1) { }
}
