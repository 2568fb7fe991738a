// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.xgd.android.usbserial.driver;

public class CdcAcmSerialDriver {
}
