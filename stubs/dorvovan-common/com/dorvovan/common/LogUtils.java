// Small working replacement for the vendor SDK's log helper: "{}" placeholders filled in order, to android.util.Log.
package com.dorvovan.common;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "dorvovan";

    public static String format(String fmt, Object... args) {
        StringBuilder sb = new StringBuilder();
        int i = 0, from = 0, at;
        while (args != null && i < args.length && (at = fmt.indexOf("{}", from)) >= 0) {
            sb.append(fmt, from, at).append(args[i++]);
            from = at + 2;
        }
        return sb.append(fmt.substring(from)).toString();
    }

    public static void debug(String fmt, Object... args) { Log.d(TAG, format(fmt, args)); }

    public static void info(String fmt, Object... args) { Log.i(TAG, format(fmt, args)); }

    public static void error(String fmt, Object... args) { Log.e(TAG, format(fmt, args)); }
}
