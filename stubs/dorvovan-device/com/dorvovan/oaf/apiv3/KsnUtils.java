// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.oaf.apiv3;

public class KsnUtils {
    public static String getKSN() { return null; }
}
