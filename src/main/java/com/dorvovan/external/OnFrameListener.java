/*
 * Callback that ExternalComm's reading thread calls with a result code and the reply bytes.
 */
package com.dorvovan.external;

public interface OnFrameListener {
    void onCommResult(int retCode, byte[] data);
}
