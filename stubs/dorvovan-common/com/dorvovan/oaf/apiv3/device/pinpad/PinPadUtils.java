// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3.device.pinpad;

public class PinPadUtils {
    public static int MKEY_EXTERNAL_MAX_INDEX;
}
