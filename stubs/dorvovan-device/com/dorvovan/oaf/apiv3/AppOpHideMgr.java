// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.oaf.apiv3;

import android.content.Context;

public class AppOpHideMgr {
    public static boolean installHideApp(Context a0, String a1) { return false; }
    public static boolean unInstallHideApp(Context a0, String a1) { return false; }
}
