// Stand-in for the terminal's system service (another process): the clock setting is accepted and ignored.
package com.dorvovan.oaf.apiv3;

import android.content.Context;

public class SystemServiceHelper {
    public static class SystemManager {
        public void setSysTime(String dateTime) { }
    }

    private static final SystemServiceHelper INSTANCE = new SystemServiceHelper();
    private final SystemManager systemManager = new SystemManager();

    public static SystemServiceHelper getInstance() { return INSTANCE; }

    public void init(Context context) { }

    public SystemManager getSystemManager() { return systemManager; }
}
