/*
 * Callback taking a result code and data bytes, in the same shape as ExternalComm's listener.
 */
package com.dorvovan.external.protocol;

public interface OnFrameListener {
    void onCommResult(int retCode, byte[] data);
}
