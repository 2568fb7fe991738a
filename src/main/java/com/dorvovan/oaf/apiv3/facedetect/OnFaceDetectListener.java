/*
 * Callback for FaceDevice that reports the init result and each detection result with a
 * ResultInfo.
 */
package com.dorvovan.oaf.apiv3.facedetect;

import com.dorvovan.face.entity.ResultInfo;

public interface OnFaceDetectListener {
    void onInitResult(int a0);
    void onDetectResult(int a0, ResultInfo a1);
}
