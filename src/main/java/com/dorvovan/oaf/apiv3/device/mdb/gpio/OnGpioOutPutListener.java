/*
 * Callback with one method for a high level and one for a low level.
 */
package com.dorvovan.oaf.apiv3.device.mdb.gpio;

public interface OnGpioOutPutListener {
    void onGetHighLevel();
    void onLowLevel();
}
