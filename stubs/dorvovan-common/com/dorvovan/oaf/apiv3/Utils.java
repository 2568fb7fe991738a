// Small working replacement for the vendor SDK's system-property reader (android.os.SystemProperties).
package com.dorvovan.oaf.apiv3;

public class Utils {
    public static String getProperty(String key) {
        return getProperty(key, "");
    }

    public static String getProperty(String key, String def) {
        try {
            Object v = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, def);
            return v == null ? def : (String) v;
        } catch (Exception e) {
            return def;
        }
    }
}
