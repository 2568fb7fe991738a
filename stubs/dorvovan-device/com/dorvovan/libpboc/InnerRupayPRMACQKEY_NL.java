// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc;

public class InnerRupayPRMACQKEY_NL {
    public int keyIndex;
    public byte[] PRMacqKey;
    public byte[] PRMacqKCV;
}
