// Small replacement for the vendor SDK's pinpad constants.
package com.dorvovan.oaf.apiv3.device.pinpad;

public class PinPadUtils {
    /** Master-key slots of the external pinpad (indexes 0 .. this - 1). */
    public static final int MKEY_EXTERNAL_MAX_INDEX = 64;
}
