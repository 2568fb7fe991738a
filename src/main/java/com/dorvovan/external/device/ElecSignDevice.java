/*
 * Drives a USB signature pad as a process-wide singleton that sends command frames and waits for
 * reply frames through a shared subject. open(Context) finds the USB link and hands it to
 * open(CommInterface), which reopens the link and builds a fresh ElecSignSubject. signature() then
 * runs a blocking handshake, starts a worker thread for the signing exchange, and on its reply
 * sends a closing command before passing the result to the caller. close() and cancel() drop the
 * observers, and close() also releases the link, so a later open is needed.
 */
package com.dorvovan.external.device;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.ElecSignObserver;
import com.dorvovan.external.comm.ElecSignSubject;
import com.dorvovan.external.protocol.ElecSignFrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ElecSignDevice implements Device {
    /**
     * Built eagerly when the class loads, so every caller shares one link, one subject and one
     * response map.
     */
    private static ElecSignDevice instance = new ElecSignDevice();
    /**
     * Holds response frames keyed by the response command byte written as a binary string; execCmd
     * fills it when a matching reply arrives.
     */
    private Map<String, ElecSignFrameData> mRespList = new HashMap<>();
    private Context mContext;
    private ElecSignSubject mSubject;

    private Thread mThread = null;
    private CommInterface mUsbCdc = null;
    private CommInterface mCommInterface;
    /**
     * Latch of the signing wait currently in progress; cancel() counts it down so the worker
     * thread stops waiting.
     */
    private CountDownLatch mAsyncCountDownLatch = null;


    //region 公共接口
    private ElecSignDevice() {
    }

    public static ElecSignDevice getInstance() {
        return instance;
    }

    /**
     * Looks up the USB link only while none is held, so a second call returns 0 without reopening;
     * a failed open clears mUsbCdc so the next call searches again.
     */
    public int open(Context context) {
        mContext = context;
        if (mUsbCdc == null) {
            mUsbCdc = DeviceHelper.getUsbCdc(mContext, 0x294A, 0x3101);
            if (mUsbCdc == null) {
                return -1;
            }
            int ret = open(mUsbCdc);
            if (ret != 0) {
                mUsbCdc = null;
            }
            return ret;
        }
        return 0;
    }

    @Override
    public int open(CommInterface commInterface) {
        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }

        mCommInterface = commInterface;

        mCommInterface.commClose();
        int ret = mCommInterface.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
            return ret;
        }

        // Each successful open clears stored replies and builds a new subject, so observers on an
        // older subject no longer receive frames.
        mRespList.clear();
        mSubject = new ElecSignSubject(mCommInterface);
        return ret;
    }


    /**
     * Returns 0 once the signing exchange has started, and the signature then arrives in the
     * listener. A failed handshake or worker start returns its code without calling the listener.
     */
    public int signature(String signCode, int timeout, final OnFrameListener listener) {
        if (isDeviceClosed()) {
            return -1;
        }

        // Blocking handshake: command 0xD0 with payload 0x01 must be answered by any frame within
        // the timeout, or the call stops here with -3.
        int ret = execCmd((byte) 0xD0, new byte[] {0x01}, (byte) 0xE0, timeout);

        if (0 != ret)
        {
            return ret;
        }

        // 向模块发指令
        OnFrameListener onFrameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                byte[] tmp = null;
                if (retCode==0 && data != null && data.length >= 3)
                {
                    // Drops the first three reply bytes; a reply of exactly three bytes gives an
                    // empty array, and a shorter or failed reply gives null.
                    tmp = Arrays.copyOfRange(data, 3, data.length);
                }
                // Sends closing command 0xA3 with a 10 ms wait; its result is only logged, and the
                // listener still receives the signing outcome.
                int ret = execCmd((byte) 0xA3, null, (byte) 0xB3, 10);
                LogUtils.error("call sign finish {}", ret);
                listener.onCommResult(retCode, tmp);
            }
        };

        // Encodes the sign code with the platform default charset as the 0xA2 payload.
        ElecSignFrameData frameData = initFrameData((byte) 0xA2, signCode.getBytes());
        ret = asyncExecCmd(frameData, (byte) 0xB2, onFrameListener, timeout);
        if (0 != ret) {
            LogUtils.error("call sign err{}",ret);
            return ret;
        }

        return ret;
    }


    /**
     * Releases a pending signing wait and removes all observers from the current subject, so no
     * further replies are delivered; the link stays open.
     */
    public void cancel() {
        LogUtils.error("Enter cancel");
        LogUtils.error("Enter cancelInput");
        if (mAsyncCountDownLatch != null) {
            mAsyncCountDownLatch.countDown();
            mAsyncCountDownLatch = null;
        }
        if (mSubject != null) {
            mSubject.removeAllObserver();
        }
    }






    @Override
    public void close() {
        if (mCommInterface != null) {
            mCommInterface.commClose();
        }

        mUsbCdc = null;

        mCommInterface = null;

        if (mSubject != null) {
            mSubject.removeAllObserver();
        }
        mSubject = null;

        mRespList.clear();
    }

    //endregion

    //region 通用处理

    @Override
    public boolean isDeviceClosed() {
        // Reports closed unless both the link and the subject exist, which only a successful open
        // sets.
        if (mCommInterface == null || mSubject == null) {
            LogUtils.debug("Device is closed!");
            return true;
        }

        return false;
    }



    //endregion

    //region 发送，接收

    private int execCmd(final byte cmd, final byte[] data, final byte respCmd, int timeOut) {
        // 获取发送数据实例变量
        final String strCmd = ByteUtils.byte2BinaryString(respCmd);
        // Sends one frame and blocks up to timeOut ms for the next frame from the subject. It
        // returns 0 if any frame arrives, -1 if sending fails, or -3 on timeout or interrupt.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // 监听实例
        ElecSignObserver elecSignObserver = new ElecSignObserver(mCommInterface) {
            @Override
            public void notifyMessage(ElecSignFrameData msg) {
            	LogUtils.debug(String.format(Locale.UK,"commandId = %02X; resp = %02X", msg.commandId, respCmd));
            	countDownLatch.countDown();
            	// The latch is released before the command check, so a reply with another command
            	// still ends the wait with success; only a matching reply is stored.
            	if (msg.commandId == respCmd) {
                    setRespFrame(strCmd,msg);
                } else {
            		LogUtils.debug("resp = {}", respCmd);
                }
            }
        };

        ElecSignFrameData msg = initFrameData(cmd, data);
        int ret = elecSignObserver.sendData(msg); // 发送数据
        if (ret < 0) {
        	LogUtils.debug("sendData err = {}", ret);
            mSubject.removeObserver(elecSignObserver);
            return -1;
        }

        // The observer is registered after sending, and it is removed after the wait whatever the
        // outcome.
        mSubject.registerObserver(elecSignObserver);

        // 阻塞目的：等待数据的响应
        boolean isZero = false;
        try {
            isZero = countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        	LogUtils.debug(e.getMessage());
        }
        mSubject.removeObserver(elecSignObserver);

        if (isZero && (null != msg)) {
        	LogUtils.debug("suc");
            return 0;
        }

        LogUtils.debug("time out");

        return -3;
    }

    /**
     * Starts a worker that sends the frame and reports one result to the listener: 0 with data for
     * respCmd, -6 for command 0xC2, -1 for any other reply or a send failure, and -3 on timeout.
     * It returns 0 at once, or -2 if there is no listener.
     */
    private int asyncExecCmd(final ElecSignFrameData frameData, final byte respCmd, final OnFrameListener onFrameListener, final int timeOut) {
        if (onFrameListener == null) {
            return -2;
        }

        final CountDownLatch asyncLatch = new CountDownLatch(1);
        // Published so cancel() can release this wait; a cancelled wait ends without calling the
        // listener.
        mAsyncCountDownLatch = asyncLatch;
        // Captured before the thread starts, so a later close() that nulls mSubject does not
        // affect this worker's register and remove calls.
        final ElecSignSubject subject = mSubject;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 监听实例
                ElecSignObserver elecSignObserver = new ElecSignObserver(mCommInterface) {
                    @Override
                    public void notifyMessage(ElecSignFrameData msg) {
                        asyncLatch.countDown();
                        if (respCmd == msg.commandId)
                        {
                            onFrameListener.onCommResult(0, msg.data);
                        }
                        else if ((byte) 0xC2 == msg.commandId)
                        {
                            onFrameListener.onCommResult(-6, null);
                        }
                        else
                        {
                            onFrameListener.onCommResult(-1, null);
                        }
                    }
                };

                // 截获返回结果，并不进入execCmd(,,)方法中
                int ret = elecSignObserver.sendData(frameData); // 发送数据
                if (ret < 0) {
                	LogUtils.debug("sendData err = {}", ret);
                    subject.removeObserver(elecSignObserver);
                    onFrameListener.onCommResult(-1, null);
                    return;
                }
                subject.registerObserver(elecSignObserver);

                try {
                    // A zero timeout waits with no limit, until a reply arrives or cancel() counts
                    // the latch down.
                    if (timeOut == 0) {
                        asyncLatch.await();
                        subject.removeObserver(elecSignObserver);
                    }
                    else {
                        boolean isZero = asyncLatch.await(timeOut, TimeUnit.MILLISECONDS);
                        subject.removeObserver(elecSignObserver);
                        if (!isZero) {
                            LogUtils.error("time out");
                            onFrameListener.onCommResult(-3, null);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        mThread = new Thread(runnable);
        mThread.start();

        return 0;
    }

    //endregion

    //region 私有方法

    private ElecSignFrameData initFrameData(byte cmd, byte[] data) {
        // Builds a frame with start byte 0x02 and end byte 0x03 around the command and payload;
        // data may be null.
        ElecSignFrameData frameData = new ElecSignFrameData();
        frameData.stx = 0x02;
        frameData.etx = 0x03;
        frameData.commandId = cmd;
        frameData.data = data;
        return frameData;
    }

    /**
     * Reads a stored reply once: a found entry is replaced with null, so a second read returns
     * null.
     */
    private ElecSignFrameData getRespFrame(String key) {
        ElecSignFrameData frameData = mRespList.get(key);
        if (frameData != null) {
            mRespList.put(key, null);
        }
        return frameData;
    }

    private void setRespFrame(String key, ElecSignFrameData value) {
        mRespList.put(key, value);
    }

    //endregion

}
