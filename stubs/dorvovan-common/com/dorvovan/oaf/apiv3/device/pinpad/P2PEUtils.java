// Small replacement for the vendor SDK's P2PE (point-to-point encryption) helper: the terminal is not in
// P2PE mode, so no P2PE-protected card data exists.
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;

public class P2PEUtils {
    public static boolean isP2PEMode() { return false; }

    public static String processP2PEGetCardData(P2PEConfiguration configuration) { return null; }
}
