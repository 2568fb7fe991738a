/*
 * Defines a monitor with run and close; SlotMonitorListener.onResult reports its results.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public interface Monitor {
    void run();
    void close();
}
