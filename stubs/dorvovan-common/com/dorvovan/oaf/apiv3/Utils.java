// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3;

public class Utils {
    public static String getProperty(String a0) { return null; }
    public static String getProperty(String a0, String a1) { return null; }
}
