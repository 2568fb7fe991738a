// Stand-in for the POS terminal SDK's logger (com.pos.sdk.PosLog), which no registry serves:
// writes to android.util.Log.
package com.pos.sdk;

import android.util.Log;

public final class PosLog {
    private PosLog() {}

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
