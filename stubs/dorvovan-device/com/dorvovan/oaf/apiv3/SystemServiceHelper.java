// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.oaf.apiv3;

import android.content.Context;

public class SystemServiceHelper {
    private static final SystemServiceHelper INSTANCE = new SystemServiceHelper();
    public static SystemServiceHelper getInstance() { return INSTANCE; }
    public void init(Context a0) { }
    public int getSystemManager() { return -1; }
}
