/*
 * Connects to an on-device face recognition service over Android binding and exposes its model
 * setup, detection and version calls through FaceDevice. initModel stores the config and listener
 * and, when no controller is held yet, starts an asynchronous bind. When the connection arrives,
 * onServiceConnected builds the remote FaceController and runs the remote initModel, whose result
 * comes back through onInitListener. startFaceDetect works only once that connection has set
 * mController. stopFaceDetect, a service disconnect or binder death clear the controller, so the
 * next initModel binds again.
 */
package com.dorvovan.oaf.apiv3.facedetect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorvovan.common.LogUtils;
import com.dorvovan.face.FaceController;
import com.dorvovan.face.OnDetectListener;
import com.dorvovan.face.OnInitListener;
import com.dorvovan.face.entity.ResultInfo;

public class FaceDeviceImpl implements FaceDevice{

    /**
     * Set from bindService's return value and again on connection; stopFaceDetect and
     * onServiceDisconnected reset it, so unbindService runs only while it is true.
     */
    private boolean mIsBindServiceSuccess;
    /**
     * Remote interface; null until onServiceConnected, and null again after stop, disconnect or
     * binder death, which makes initModel rebind and startFaceDetect return -1.
     */
    private FaceController mController;
    private Bundle mBundle;
    private OnFaceDetectListener mDetectListener;
    private Context mContext;

    /**
     * Raw codes from the face service; resultConvert translates each into the code handed to
     * callers.
     */
    private static final int SUCCESS = 0;
    private static final int FAILURE = -1;
    private static final int PARAM_ERROR = -2;

    private static final int OTHER_ERROR = -3;
    private static final int USER_EXIT = -4;
    private static final int TIME_OUT = -5;
    private static final int CALL_FREQUENTLY = -6;
    private static final int SDK_NOT_LOADED = -7;
    private static final int  FACE_SERVICE_UNBIND = -8;

    public FaceDeviceImpl(Context context) {
        LogUtils.error("FaceDeviceImpl");
        mContext = context.getApplicationContext();
    }

    @Override
    public void initModel(Bundle config, OnFaceDetectListener detectListener) {
        // Bad arguments return silently with no onInitResult, so a caller waiting on the callback
        // gets nothing.
        if (config == null || detectListener == null) {
            LogUtils.error("参数错误");
            return;
        }
        mBundle = config;
        mDetectListener = detectListener;
        LogUtils.debug("绑定并初始化人脸服务");
        if (mController == null) {
            if (mContext == null) {
                mDetectListener.onInitResult(FAILURE);
            } else {
                Intent intent = new Intent();
                intent.setClassName("com.dorvovan.face", "com.dorvovan.face.core.service.FaceDetectService");
                intent.setAction("com.dorvovan.face.core.service.face.recognition.service");
                // bindService only queues the bind; a true result means the request was accepted,
                // and model init happens later in onServiceConnected.
                mIsBindServiceSuccess = mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                LogUtils.error("绑定人脸服务：{}", mIsBindServiceSuccess);
                if (!mIsBindServiceSuccess) {
                    mDetectListener.onInitResult(FAILURE);
                }
            }
        } else {
            // With a live controller, init runs directly on it with the new config; the result
            // still arrives through onInitListener.
            try {
                LogUtils.info("开始初始化模型");
                LogUtils.info("初始化模型：{}", mController.initModel(mBundle, onInitListener));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int startFaceDetect(final OnFaceDetectListener listener) {
        int result = FAILURE;
        try {
            if (mController != null && listener != null) {
                LogUtils.info("--------------- 开始调用人脸识别 ----------------");
                // Each detection result is converted with resultConvert before it reaches the
                // caller's listener, e.g. a raw -4 arrives as -3001.
                int ret = mController.startDetect(new OnDetectListener.Stub() {
                    @Override
                    public void onDetectResult(int code, ResultInfo resultInfo) throws RemoteException {
                        LogUtils.error("人脸识别返回结果码：{}", code);
                        if(listener != null){
                            listener.onDetectResult(resultConvert(code), resultInfo);
                        }
                    }
                });
                LogUtils.error("开始启动人脸识别：{}", ret);
                // This is only the converted start code; detection outcomes arrive later through
                // the stub above.
                result = resultConvert(ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void stopFaceDetect() {
        try {
            if (mController != null) {
                mController.stopDetect();
            }
            // Dropping the controller and listener makes the next initModel bind afresh and
            // discards late init callbacks.
            mController = null;
            mDetectListener = null;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Resetting the flag after unbinding keeps a later stop or disconnect from unbinding the
        // same connection again.
        if (mIsBindServiceSuccess) {
            mContext.unbindService(connection);
            mIsBindServiceSuccess = false;
        }
    }

    @Override
    public String getVersion() {
        if (mController == null) {
            return null;
        }
        String version = null;
        try {
            version = mController.getVersionName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Example: TIME_OUT (-5) becomes -3, USER_EXIT (-4) becomes -3001, and any unlisted code such
     * as -9 falls to the default -1.
     */
    private  int resultConvert(int code){
        int resultCode ;
        switch (code){
            case SUCCESS:
                resultCode = 0;
                break;
            case FAILURE:
                resultCode = -1;
                break;
            case PARAM_ERROR:
                resultCode = -2;
                break;
            case USER_EXIT:
                resultCode = -3001;
                break;
            case SDK_NOT_LOADED:
                resultCode = -3003;
                break;
            case CALL_FREQUENTLY:
                resultCode = -3002;
                break;
            case TIME_OUT:
                resultCode = -3;
                break;
            case OTHER_ERROR:
                resultCode = -3999;
                break;
            case FACE_SERVICE_UNBIND:
                resultCode = -3004;
                break;
            default:
                resultCode = FAILURE;
                break;
        }
        return resultCode;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, final IBinder service) {
            IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    LogUtils.error("set mCameraDecode = null");
                    // Only the controller is cleared here; the bound flag stays true, so a later
                    // stopFaceDetect still unbinds.
                    mController = null;
                }
            };
            try {
                // If linking fails the error is only logged and the controller is still used,
                // without death notification.
                service.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mController = FaceController.Stub.asInterface(service);
            LogUtils.info("------------ 人脸服务绑定成功 ------------");
            mIsBindServiceSuccess = true;
            try {
                LogUtils.info("开始初始化模型");
                // Uses the bundle stored by initModel, so initModel must set mBundle before the
                // bind completes.
                LogUtils.error("初始化模型：{}", mController.initModel(mBundle, onInitListener));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.info("------------ 人脸服务已断开 ------------");
            // Unbinding here and clearing the flag stops the system from reconnecting, so the
            // caller must call initModel again.
            mContext.unbindService(connection);
            mIsBindServiceSuccess = false;
            mController = null;
            mDetectListener = null;
        }
    };

    /**
     * Shared by both init paths; the code goes through resultConvert and is dropped when no
     * listener is set.
     */
    private OnInitListener.Stub onInitListener = new OnInitListener.Stub() {
        @Override
        public void onInitResult(int code) throws RemoteException {
            LogUtils.error("人脸服务初始化结果回调：{}", code);
            if(mDetectListener !=null){
                mDetectListener.onInitResult(resultConvert(code));
            }
        }
    };
}
