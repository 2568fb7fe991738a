/*
 * Drives a USB numeric keypad with a small display as a process-wide singleton, framing commands
 * and matching replies through a ZeroOneSubject. Display, backlight, icon and version calls build
 * a payload and go through the blocking execCmd, which waits up to 200 ms for an acknowledgement
 * or data frame. Key input uses the listening execCmd, which runs a worker thread and posts each
 * data frame to the main looper. Only one listening wait stays active, because each new one,
 * cancelInput() and close() release the previous latch held in mAsyncCountDownLatch.
 */
package com.dorvovan.external.device;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.ZeroOneObserver;
import com.dorvovan.external.comm.ZeroOneSubject;
import com.dorvovan.external.protocol.FrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NumberDevice implements Device {
    private static NumberDevice instance = new NumberDevice();
    private Map<String, FrameData> mRespList = new HashMap<>();
    private Context mContext;
    private ZeroOneSubject mSubject;

    private Thread mThread = null;
    private CommInterface mUsbCdc = null;
    /**
     * Default USB ids; setUsbConfig can replace them before the link is acquired.
     */
    private int mPid = 0x8B01;
    private int mVid = 0x294A;
    private CommInterface mCommInterface;
    private CountDownLatch mAsyncCountDownLatch = null;
    /**
     * Started in the constructor, so it runs from the moment the class loads.
     */
    private HandlerThread handlerThread =  new HandlerThread("number keyboard", -20);

    //region 公共接口
    private NumberDevice() {
        handlerThread.start();
    }

    public static NumberDevice getInstance() {
        return instance;
    }

    /**
     * Takes effect only when open(Context) next searches for the link, meaning the first call or
     * one after close().
     */
    public void setUsbConfig(int vid, int pid) {
        mPid = pid;
        mVid = vid;
    }

    /**
     * Returns 0 without reopening while a link is held; a failed open clears mUsbCdc so the next
     * call searches again.
     */
    public int open(Context context) {
        mContext = context;
        if (mUsbCdc == null) {
            mUsbCdc = DeviceHelper.getUsbCdc(mContext, mVid, mPid);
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

        mRespList.clear();
        mSubject = new ZeroOneSubject(mCommInterface);
        // Each new subject gets the same delay settings, so they are not lost when the device is
        // reopened.
        mSubject.setDelayTimer(10, 50);

        return ret;
    }

    /*
     * -1：设备已关闭
     */
    public byte getInputKey(int timeout) {
        // Blocks up to timeout ms for one key frame and returns its fourth byte; -1 means closed,
        // and 0 means a failed start or no key. For example, data {0x00,0x00,0x00,0x35} returns
        // 0x35.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final byte[] key = new byte[4];
        if (isDeviceClosed()) {
            return -1;
        }

        OnFrameListener onFrameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] data) {
                // A short, failed or missing frame leaves key all zeros, so the caller gets 0.
                if ((retCode == 0) && (data != null) && (data.length >= 4)) {
                    System.arraycopy(data, 0, key, 0, 4);
                }
                countDownLatch.countDown();
            }
        };

        int ret = execCmd(onFrameListener, timeout);
        if (ret < 0) {
            LogUtils.debug("getInputKey ret = {}", ret);
            return (byte)0;
        }
        try {
            countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtils.debug(ByteUtils.byteArray2HexString(key));
        return key[3];
    }

    /**
     * Starts listening for keypad frames and returns at once; data frames reach the listener on
     * the main thread with code 0, and a timeout gives -3.
     */
    public int inputNumber(int timeout, final OnFrameListener onFrameListener) {
        LogUtils.debug("enter inputNumber");
        if (isDeviceClosed()) {
            return -1;
        }

        int ret = execCmd(onFrameListener, timeout);
        if (ret != 0) {
            LogUtils.debug("inputNumber ret = {}", ret);
        }
        return ret;
    }

    public void clearScreen(int lineNo) {
        byte[] sendData = new byte[128];
        int pos = 0;
        LogUtils.debug("enter clearScreen");
        if (isDeviceClosed()) {
            return;
        }

        byte cmd = (lineNo == 0) ? (byte)0xFF : (byte)(lineNo - 1);
        sendData[pos++] = 0x01;
        sendData[pos++] = 0x20;
        sendData[pos++] = 0x00;
        // The fourth payload byte selects the display operation: 0x01 here, 0x02 for line text,
        // 0x04 for version, 0x05 for backlight and 0x07 for icons.
        sendData[pos++] = 0x01;
        sendData[pos++] = cmd;
        // 向模块发指令
        execCmd(0, (byte)0x15, (byte)0xdc, Arrays.copyOf(sendData, pos), null);
    }

    public int setLineDisplay(int lineNo, int starColumn, int align, String content) {
        byte[] sendData = new byte[128];
        int pos = 0;
        if (isDeviceClosed()) {
            return -1;
        }
        // The limit counts characters, not bytes. Sixteen GB2312 double-byte characters give 32
        // bytes, plus 7 header bytes, which still fits the 128-byte buffer.
        if (null == content || content.length() > 16) {
            return -2;
        }
        LogUtils.debug("enter setLineDisplay {}", content);

        // Only align values 0, 1 and 2 are sent; anything else returns -2 before any I/O.
        if ((align < 0) || (align > 2)) {
            LogUtils.debug("align err {}", align);
            return -2;
        }

        sendData[pos++] = 0x01;
        sendData[pos++] = 0x20;
        sendData[pos++] = 0x00;
        sendData[pos++] = 0x02;
        sendData[pos++] = (byte)(lineNo-1);
        sendData[pos++] = (byte) starColumn;
        sendData[pos++] = (byte)align;
        byte[] tmp;
        try {
            tmp = content.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.debug("UnsupportedEncodingException");
            return -2;
        }
        LogUtils.debug(" {}", ByteUtils.byteArray2HexString(tmp));

        // Text follows the seven header bytes with no terminator; the frame length is the text
        // length plus 7.
        System.arraycopy(tmp, 0, sendData, pos, tmp.length);
        pos += tmp.length;
        int ret = execCmd(0, (byte)0x15, (byte)0xdc, Arrays.copyOf(sendData, pos), null);
        LogUtils.debug("ret = {}", ret);
        return ret;
    }

    public int setBackLightAndKeypadTone(byte light, boolean isOpenSound) {
        byte[] sendData = new byte[128];
        int pos = 0;
        if (isDeviceClosed()) {
            return -1;
        }
        sendData[pos++] = 0x01;
        sendData[pos++] = 0x20;
        sendData[pos++] = 0x00;
        sendData[pos++] = 0x05;
        sendData[pos++] = light;
        // The key tone flag is sent as 1 when on and 0 when off; light is sent unchanged.
        sendData[pos++] = (byte)(isOpenSound ? 1 : 0);

        int ret = execCmd(0, (byte)0x15, (byte)0xdc, Arrays.copyOf(sendData, pos), null);
        LogUtils.debug("ret = {}", ret);
        return ret;
    }

    public int setIconDisplay(boolean hasWifi, boolean hasGprs, int signalBar) {
        byte type;
        byte[] sendData = new byte[128];
        int pos = 0;

        if (isDeviceClosed()) {
            return -1;
        }

        if (hasWifi) {
            // Icon byte: 0xFF for both Wi-Fi and GPRS, 0x01 for Wi-Fi only, 0x02 for GPRS only,
            // and 0x00 for neither.
            type = (byte) (hasGprs? (byte) 0xff : (byte) 0x01);
        }
        else {
            type = (byte) (hasGprs ? (byte)0x02 : (byte)0x00);
        }
        sendData[pos++] = 0x01;
        sendData[pos++] = 0x20;
        sendData[pos++] = 0x00;
        sendData[pos++] = 0x07;
        sendData[pos++] = type;
        sendData[pos++] = (byte)signalBar;
        int ret = execCmd(0, (byte)0x15, (byte)0xdc, Arrays.copyOf(sendData, pos), null);
        LogUtils.debug("ret = {}", ret);
        return ret;
    }

    public byte[] getVersion() {
        byte[] sendData = new byte[128];
        byte[] outData = new byte[8];
        int pos = 0;

        if (isDeviceClosed()) {
            return null;
        }

        sendData[pos++] = 0x01;
        sendData[pos++] = 0x20;
        sendData[pos++] = 0x00;
        sendData[pos++] = 0x04;
        // receiveType 1 makes the bare 0x20 acknowledgement not count, so the wait lasts until a
        // data frame or error frame arrives.
        int ret = execCmd((byte)0x01, (byte)0x15, (byte)0xdc, Arrays.copyOf(sendData, pos), outData);
        LogUtils.debug("getVersion ret = {}", ret);
        // a successful reply returns the number of bytes copied into outData
        if (ret <= 0) {
            return null;
        }
        // Skips the first four reply bytes. An 8-byte buffer leaves 4 version bytes, and a short
        // reply leaves zeros at the end.
        return Arrays.copyOfRange(outData, 4, outData.length);
    }

    //endregion

    //region 发送，接收
    public void cancelInput() {
        // Releases the current listening wait so its worker removes its observer; in the
        // zero-timeout case no result reaches the listener.
        LogUtils.error("Enter cancelInput");
        if (mAsyncCountDownLatch != null) {
            mAsyncCountDownLatch.countDown();
            mAsyncCountDownLatch = null;
        }
    }

    /**
     * Sends a frame and waits a fixed 200 ms. The timeout caller of setLineDisplay and the others
     * does not apply. Returns -1 on send failure, -3 on timeout, the number of bytes copied into
     * outData when a data reply exists, and 0 otherwise.
     */
    private int execCmd(final int receiveType, final byte frameId, final byte cmd, final byte[] data, final byte[] outData) {
        // 获取发送数据实例变量
        final String strCmd = ByteUtils.byte2BinaryString(cmd);
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // 监听实例
        ZeroOneObserver zeroObserver = new ZeroOneObserver(mCommInterface) {
            @Override
            public void notifyMessage(FrameData msg) {

                // 0x20 acknowledges and ends the wait only for receiveType 0, 0x2F ends it as an
                // error, and any other frame is stored as the data reply and ends it.
                if (msg.cmd1 == (byte)0x20) {
                    if (receiveType == 0) {
                        LogUtils.error("response Data ok");
                        countDownLatch.countDown();
                    }
                }
                else if (msg.cmd1 == (byte)0x2F) {
                    LogUtils.error("response Data error");
                    countDownLatch.countDown();
                } else {
                    setRespFrame(strCmd,msg);
                    countDownLatch.countDown();
                }
            }
        };

        FrameData msg = initFrameData(frameId, cmd, data);

        // Drops buffered incoming bytes first, so an older reply is not taken as this command's
        // answer.
        mCommInterface.commClearBuffer();

        int ret = zeroObserver.sendData(msg); // 发送数据
        if (ret < 0) {
            LogUtils.debug("sendData err = {}", ret);
            mSubject.removeObserver(zeroObserver);
            return -1;
        }

        mSubject.registerObserver(zeroObserver);

        // 阻塞目的：等待数据的响应
        boolean isZero = false;
        try {
            isZero = countDownLatch.await(200, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtils.debug("CountDownLatch.await {}", isZero);
        mSubject.removeObserver(zeroObserver);

        // Always consumes the stored reply, so a late one from this call cannot be read by the
        // next.
        FrameData msg1 = getRespFrame(strCmd);
        if (isZero) {
            if ((null != msg1) && (null != msg1.data) && (null != outData))
            {
                // Copies at most outData.length bytes; for example, a 12-byte reply into 8 bytes
                // returns 8.
                int copyLen = Math.min(msg1.data.length, outData.length);
                System.arraycopy(msg1.data, 0, outData, 0, copyLen);
                return copyLen;
            }
            return 0;
        }

        LogUtils.debug("time out");
        return -3;
    }

    /**
     * Only listens and sends nothing. Frames never count the latch down, so a nonzero timeout
     * always ends with -3 unless cancelInput() runs first. A zero timeout waits until
     * cancelInput() or the next listening call.
     */
    private int execCmd(final OnFrameListener onFrameListener, final int timeOut) {
        if (onFrameListener == null) {
            return -2;
        }

        final ZeroOneSubject subject = mSubject;

        // Bound to the main looper, so data frames reach the listener on the main thread, while
        // the -3 timeout is called on the worker thread.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtils.error("msg.what {}", msg.what);
                onFrameListener.onCommResult(msg.what, (byte[])msg.obj);
            }
        };

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final CountDownLatch latch = new CountDownLatch(1);
                // Swaps in this wait's latch, then releases the previous one, so an earlier
                // listening call ends and removes its observer.
                CountDownLatch previous = mAsyncCountDownLatch;
                mAsyncCountDownLatch = latch;
                if (previous != null) {
                    previous.countDown();
                }

                ZeroOneObserver zeroOneObserver = new ZeroOneObserver(mCommInterface) {
                    @Override
                    public void notifyMessage(FrameData frameData) {

                        if (frameData.cmd1 == (byte)0x20) {
                            LogUtils.error("response Data ok");
                        }
                        else if (frameData.cmd1 == (byte) 0x2f) {
                            LogUtils.error("response Data error");
                        }
                        else {
                            LogUtils.error("data {}", ByteUtils.byteArray2HexString(frameData.data));

                            // Only frames other than 0x20 and 0x2F are forwarded, with code 0 and
                            // the frame's payload.
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = frameData.data;
                            mHandler.sendMessage(msg);
                        }
                    }
                };

                // 截获返回结果，并不进入execCmd(,,)方法中
                subject.registerObserver(zeroOneObserver);

                try {
                    if (timeOut == 0) {
                        // Skips the wait if cancelInput() already cleared the shared latch before
                        // this point.
                        if (mAsyncCountDownLatch != null) {
                            latch.await();
                        }
                        subject.removeObserver(zeroOneObserver);
                    }
                    else {
                        boolean isZero = latch.await(timeOut, TimeUnit.MILLISECONDS);
                        subject.removeObserver(zeroOneObserver);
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

    @Override
    public void close() {
        // mThread is set only by the listening execCmd, so a pending key wait is released before
        // the link closes.
        if (mThread != null) {
            cancelInput();
        }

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
        // Closed unless both the link and the subject exist; close() clears both, and a successful
        // open sets both.
        if (mCommInterface == null || mSubject == null) {
            LogUtils.debug("Device is closed!");
            return true;
        }

        return false;
    }

    /**
     * Frames use header 0x01 and end byte 0x03; frameId and cmd come from the caller, which is
     * 0x15 and 0xDC for every display command.
     */
    private FrameData initFrameData(byte frameId, byte cmd, byte[] data) {
        FrameData frameData = new FrameData();
        frameData.header = 0x01;
        frameData.end = 0x03;
        frameData.cmd1 = cmd;
        frameData.frameId = frameId;
        frameData.data = data;
        return frameData;
    }

    //endregion

    //region 私有方法

    private FrameData getRespFrame(String key) {
        // Consume-once read: a found reply is replaced with null, so it cannot be returned twice.
        FrameData frameData = mRespList.get(key);
        if (frameData != null) {
            mRespList.put(key, null);
        }
        return frameData;
    }

    private void setRespFrame(String key, FrameData value) {
        mRespList.put(key, value);
    }

    //endregion
}
