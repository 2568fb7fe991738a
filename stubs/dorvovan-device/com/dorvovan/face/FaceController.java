// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.face;

import android.os.IBinder;

public class FaceController {
    public static FaceController Stub;
    public void stopDetect() { }
    public String getVersionName() { return null; }
    public FaceController asInterface(IBinder a0) { return null; }
}
