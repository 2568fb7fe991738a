/*
 * Defines face detection: initModel with a Bundle config and listener, start and stop detection,
 * and a version string.
 */
package com.dorvovan.oaf.apiv3.facedetect;

import android.os.Bundle;

public interface FaceDevice {
    void initModel(Bundle config, OnFaceDetectListener detectListener);
    int startFaceDetect(OnFaceDetectListener listener);
    void stopFaceDetect();
    String getVersion();
}
