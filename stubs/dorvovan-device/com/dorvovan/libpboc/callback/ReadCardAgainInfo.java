// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc.callback;

public class ReadCardAgainInfo {
    public byte getMode() { return 0; }
}
