// Stand-in for the face-detect service's AIDL interface (another app); no such service is installed, so asInterface gives null.
package com.dorvovan.face;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface FaceController {
    abstract class Stub {
        public static FaceController asInterface(IBinder binder) { return null; }
    }

    int initModel(Bundle bundle, OnInitListener listener) throws RemoteException;
    int startDetect(OnDetectListener listener) throws RemoteException;
    void stopDetect() throws RemoteException;
    String getVersionName() throws RemoteException;
}
