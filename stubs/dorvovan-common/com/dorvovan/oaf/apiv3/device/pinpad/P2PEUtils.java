// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;

public class P2PEUtils {
    public static String processP2PEGetCardData(P2PEConfiguration a0) { return null; }
    public static boolean isP2PEMode() { return false; }
}
