// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xgd.android.usbserial.driver;

import java.util.List;
import android.hardware.usb.UsbManager;

public class UsbSerialProber {
    public static List<UsbSerialDriver> getDefaultProber() { return null; }
    public List<UsbSerialDriver> findAllDrivers(UsbManager a0) { return null; }
}
