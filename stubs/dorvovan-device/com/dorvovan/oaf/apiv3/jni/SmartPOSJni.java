// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.oaf.apiv3.jni;

public class SmartPOSJni {
    private static final SmartPOSJni INSTANCE = new SmartPOSJni();
    public static SmartPOSJni getInstance() { return INSTANCE; }
}
