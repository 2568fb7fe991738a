// Stand-in for the face-detect service's AIDL callback.
package com.dorvovan.face;

import android.os.RemoteException;

import com.dorvovan.face.entity.ResultInfo;

public interface OnDetectListener {
    abstract class Stub implements OnDetectListener {}

    void onDetectResult(int code, ResultInfo resultInfo) throws RemoteException;
}
