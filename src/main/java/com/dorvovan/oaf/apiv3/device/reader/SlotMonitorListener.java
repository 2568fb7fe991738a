/*
 * Receives a Monitor together with the SlotResult it produced, through onResult.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public interface SlotMonitorListener {
    void onResult(Monitor monitor, SlotResult result);
}
