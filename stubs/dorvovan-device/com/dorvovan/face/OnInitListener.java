// Stand-in for the face-detect service's AIDL callback.
package com.dorvovan.face;

import android.os.RemoteException;

public interface OnInitListener {
    abstract class Stub implements OnInitListener {}

    void onInitResult(int code) throws RemoteException;
}
