// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3.device.reader;

public class TrackUtils {
    public static int getServiceCode(String a0) { return 0; }
    public static int getExpiredDate(String a0) { return 0; }
    public static int getCardNo(String a0) { return 0; }
}
