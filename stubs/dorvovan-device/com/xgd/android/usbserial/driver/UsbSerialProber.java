// Stand-in for the USB-serial library's prober: no USB serial device is attached, so it finds none.
package com.xgd.android.usbserial.driver;

import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {
    public UsbSerialProber(ProbeTable table) { }

    public static UsbSerialProber getDefaultProber() { return new UsbSerialProber(new ProbeTable()); }

    public List<UsbSerialDriver> findAllDrivers(UsbManager manager) { return new ArrayList<>(); }
}
