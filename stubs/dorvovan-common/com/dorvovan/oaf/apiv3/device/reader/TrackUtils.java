// Small working replacement for the vendor SDK's track-2 parser: PAN, then '=' (or 'D'), YYMM expiry, 3-digit service code.
package com.dorvovan.oaf.apiv3.device.reader;

public class TrackUtils {
    private static int separator(String tk2) {
        if (tk2 == null) return -1;
        int i = tk2.indexOf('=');
        return i >= 0 ? i : tk2.toUpperCase().indexOf('D');
    }

    public static String getCardNo(String tk2) {
        int i = separator(tk2);
        return i < 0 ? null : tk2.substring(0, i);
    }

    public static String getExpiredDate(String tk2) {
        int i = separator(tk2);
        return i < 0 || tk2.length() < i + 5 ? null : tk2.substring(i + 1, i + 5);
    }

    public static String getServiceCode(String tk2) {
        int i = separator(tk2);
        return i < 0 || tk2.length() < i + 8 ? null : tk2.substring(i + 5, i + 8);
    }
}
