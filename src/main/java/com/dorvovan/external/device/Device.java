/*
 * Device that opens over a CommInterface, closes, and reports whether it is closed.
 */
package com.dorvovan.external.device;

import com.dorvovan.external.comm.CommInterface;

public interface Device {
    int open(CommInterface commInterface);
    void close();
    boolean isDeviceClosed();
}
