/*
 * Callback receiving an int result and signature bytes.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public interface OnSignatureListener {
    void onSignatureResult(int a0, byte[] a1);
}
