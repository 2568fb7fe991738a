/*
 * Callback with onSendKey for a key byte and onInputResult for an int result.
 */
package com.dorvovan.oaf.apiv3.device.numberkeyborad;

public interface OnNumberInputListener {
    void onInputResult(int a0);
    void onSendKey(byte a0);
}
