/*
 * Hands out a single DeviceEngine, built lazily from the application context on the first call.
 */
package com.dorvovan.oaf.apiv3;

import android.content.Context;

/** Entry point of the SDK: one device engine for the application. */
public class APIProxy {
    private static DeviceEngine engine;

    /**
     * The method is synchronized so that two first calls cannot build two engines. Later calls
     * ignore the context argument.
     */
    public static synchronized DeviceEngine getDeviceEngine(Context context) {
        if (engine == null) {
            engine = new DeviceEngineImpl(context.getApplicationContext());
        }
        return engine;
    }
}
