/*
 * Callback receiving an int result and a byte array.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public interface OnPinPadInputListener {
    void onInputResult(int a0, byte[] a1);
}
