// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.oaf.apiv3.device.beeper;

public class SoundManager {
    public void beep(int a0) { }
    public void beep(short a0) { }
}
