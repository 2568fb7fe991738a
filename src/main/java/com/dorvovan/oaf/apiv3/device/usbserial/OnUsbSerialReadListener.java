/*
 * Callback passed to UsbSerial.open; onReadResult receives a byte array.
 */
package com.dorvovan.oaf.apiv3.device.usbserial;

public interface OnUsbSerialReadListener {
    void onReadResult(byte[] a0);
}
