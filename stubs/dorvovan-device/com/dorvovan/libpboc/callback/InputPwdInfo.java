// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc.callback;

public class InputPwdInfo {
    public int getIccEncryptWay() { return 0; }
    public int getPinTryCount() { return -1; }
}
