// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xgd.android.usbserial.util;

public class HexDump {
    public static String toHexString(short a0) { return null; }
}
