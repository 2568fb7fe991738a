// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xgd.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public class UsbSerialDriver {
    public UsbDevice getDevice() { return null; }
    public List<UsbSerialPort> getPorts() { return null; }
}
