/*
 * Beeper contract: beep for mSec, or at frequency fre for mSec.
 */
package com.dorvovan.oaf.apiv3.device.beeper;

public interface Beeper {
    void beep(int mSec);
    void beep(short fre, short mSec);
}
