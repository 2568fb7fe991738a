/*
 * Drives an external number keypad with a small display over a serial link, using the frame helper
 * built in open for all traffic. open must run first: it starts the background handler thread,
 * picks the caller's comm interface or a built-in serial one, wraps it in the frame helper and
 * opens it. inputNumber polls keys on that thread and reports them through the listener until a
 * terminating key, an error, a timeout or cancellation. The display, backlight, icon and version
 * methods each send one short command frame. close stops any input loop, closes the link and ends
 * the thread.
 */
package com.dorvovan.oaf.apiv3.device.numberkeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.ExternalComm;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.NumberKeyborad;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.OnNumberInputListener;
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrComAttr;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

class NumberKeyboradImpl implements NumberKeyborad {
    private Context mContext;
    private CommInterface mCommInterface = null;
    private ExternalComm mPinPadFrame = null;
    /**
     * Port number passed to every Ddi serial call made by the built-in comm interface.
     */
    private static final int KD01 = 1;
    private Handler mHandler;
    HandlerThread mHandlerThread;
    /**
     * Volatile because the input loop reads it on the handler thread while cancelInput and close
     * set it on the caller's thread.
     */
    private volatile boolean isCancelInput = false;
    /**
     * Session counter: each input loop stores the value seen when it was posted and stops once the
     * value changes. inputNumber resets isCancelInput to false, so the flag alone could let an
     * older loop keep running; bumping this counter in cancelInput or close still ends it.
     */
    private final AtomicInteger mInputSession = new AtomicInteger();


    NumberKeyboradImpl(Context context) {
        LogUtils.error("NumberKeyboradImpl enter");
        mContext = context;
    }

    @Override
    public int open(CommInterface commInterface) {

        // Each call starts a new thread at priority -10; all input loops are posted to its looper.
        mHandlerThread = new HandlerThread("numberThread", -10);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        // Built-in serial link used when the caller passes null: 115200 baud, no parity, 8 data
        // bits, 1 stop bit.
        CommInterface commIf = new CommInterface() {
            @Override
            public int commOpen() {
                StrComAttr comCfg = new StrComAttr();
                comCfg.setBaud(115200);
                comCfg.setParity(0);
                comCfg.setDatabits(8);
                comCfg.setStopbits(1);
                return Ddi.ddi_com_open(KD01, comCfg);
            }

            @Override
            public int commWrite(byte[] data, int len) {
                return Ddi.ddi_com_write(KD01, data, len);
            }

            @Override
            public int commRead(byte[] data, int len) {
                int ret = Ddi.ddi_com_read(KD01, data, len);
                // A driver result of -1 is reported as 0 bytes read, and any other result of zero
                // or below as -1. Callers such as the input loop therefore see -1 only for those
                // other failures.
                if(ret == -1)
                    return 0;
                else if(ret <= 0)
                    return -1;
                return ret;
            }

            @Override
            public void commClearBuffer() {
                Ddi.ddi_com_clear(KD01);
            }

            @Override
            public void commClose() {
                Ddi.ddi_com_close(KD01);
            }
        };
        // An interface left over from an earlier open is cleared and closed before it is replaced.
        if (mCommInterface != null) {
            mCommInterface.commClearBuffer();
            mCommInterface.commClose();
        }
        if (commInterface == null) {
            mCommInterface = commIf;
        }
        else {
            mCommInterface = commInterface;
        }
        mPinPadFrame = new ExternalComm(mCommInterface);
        return mCommInterface.commOpen();
    }

    @Override
    public byte getInputKey(int timeout) {
        byte[] key = new byte[4];
        // Byte 3 of the 4-byte frame holds the key value; any negative receive result is reported
        // as key 0.
        int ret = mPinPadFrame.receiveFrameData(key, timeout);
        if (ret < 0) {
            LogUtils.debug("getInputKey ret = {}", ret);
            return 0;
        }
        LogUtils.debug(ByteUtils.byteArray2HexString(key));
        return key[3];
    }

    @Override
    public int inputNumber(final int timeout, final OnNumberInputListener listener) {
        if (listener == null) {
            return -2;
        }
        isCancelInput = false;
        mHandler.post(new Runnable() {
            // These fields are set when the Runnable is built on the calling thread. The session
            // and frame captured here let a later cancelInput, close or open end this loop without
            // affecting it.
            int ret;
            byte[] key = new byte[4];
            final int session = mInputSession.get();
            final ExternalComm frame = mPinPadFrame;
            long timeId = System.currentTimeMillis();
            @Override
            public void run() {
                while (!isCancelInput && session == mInputSession.get()) {
                    // Waits at most 300 ms per frame, so cancellation and timeout are checked at
                    // least that often; a result of 0 only falls through to the timeout check.
                    ret = frame.receiveFrameData(key, 300);
                    if (ret > 0) {
                        // Key byte 0x02 ends input with result -6 and 0x01 with result 0. Other
                        // keys are forwarded only when byte 1 is 0x21.
                        if (key[3] == 0x02) {
                            listener.onInputResult(-6);
                            break;
                        }
                        if (key[3] == 0x01) {
                            listener.onInputResult(0);
                            break;
                        }
                        else if (key[1] != 0x21)
                            continue;
                        LogUtils.debug(String.format(Locale.US, "key value = 0x%02X", key[3]));
                        listener.onSendKey(key[3]);
                        // The buffer is zeroed so stale bytes from this key cannot be seen in the
                        // next frame.
                        Arrays.fill(key, (byte)0);
                    }
                    else if ( ret == -1 ) {
                        listener.onInputResult(-1);
                        break;
                    }
                    // timeout is in seconds; zero or below means no limit. For example, timeout 30
                    // ends with result -3 once more than 30000 ms have passed since the loop was
                    // posted.
                    if (timeout > 0 && System.currentTimeMillis() > (timeId + (timeout * 1000))) {
                        listener.onInputResult(-3);
                        break;
                    }

                }
            }
        });
        return 0;
    }

    @Override
    public void cancelInput() {
        isCancelInput = true;
        // Also bumps the session so a loop posted before a later inputNumber still stops.
        mInputSession.incrementAndGet();
    }

    //清除指定行
    @Override
    public void clearScreen(int lineNo) {
        int offset = 0;
        byte line;
        byte[] sendData = new byte[128];
        LogUtils.debug("enter clearScreen");
        // Line numbers are one-based on the wire as lineNo - 1, so lineNo 3 sends 2; lineNo 0
        // sends 0xFF instead.
        if (lineNo == 0)
            line = (byte) 0xFF;
        else
            line = (byte) (lineNo - 1);
        // All display commands share the first three bytes; the fourth selects the command (0x01
        // here, 0x02 text, 0x05 backlight, 0x07 icons, 0x04 version).
        sendData[offset++] = (byte) 0x01;
        sendData[offset++] = (byte) 0x20;
        sendData[offset++] = (byte) 0x00;
        sendData[offset++] = (byte) 0x01;
        sendData[offset++] = line;
        mPinPadFrame.frameData((byte) 0x15, (byte) 0xDC, Arrays.copyOf(sendData, offset), null, 100);
    }

    //Set each row of text display content.
    @Override
    public int setLineDisplay(int lineNo, int starColumn, AlignEnum alignEnum, String content) {
        int offset = 0;
        byte[] sendData = new byte[128];
        byte align;

        // Content longer than 16 characters or null is rejected with -2 before anything is sent.
        if (content == null || content.length() > 16) {
            return -2;
        }
        LogUtils.debug("enter setLineDisplay {}", content);
        // CENTER is sent as 2 and RIGHT as 1; any other value, null included, is sent as 0.
        if (alignEnum == AlignEnum.CENTER) {
            align = 2;
        }
        else if (alignEnum == AlignEnum.RIGHT) {
            align = 1;
        }
        else {
            align = 0;
        }

        sendData[offset++] = (byte) 0x01;
        sendData[offset++] = (byte) 0x20;
        sendData[offset++] = (byte) 0x00;
        sendData[offset++] = (byte) 0x02;
        sendData[offset++] = (byte)(lineNo - 1);
        sendData[offset++] = (byte) starColumn;
        sendData[offset++] = (byte) align;
        System.arraycopy(content.getBytes(), 0, sendData, offset, content.length());
        offset += content.length();
        int ret = mPinPadFrame.frameData((byte) 0x15, (byte) 0xDC, Arrays.copyOf(sendData, offset), null, 100);
        LogUtils.debug("ret = {}", ret);

        return ret;
    }

    //Adjust backlight and prompt tone.
    @Override
    public int setBackLightAndKeypadTone(byte light, boolean isOpenSound) {

        int offset = 0;
        byte[] sendData = new byte[128];
        sendData[offset++] = (byte) 0x01;
        sendData[offset++] = (byte) 0x20;
        sendData[offset++] = (byte) 0x00;
        sendData[offset++] = (byte) 0x05;
        sendData[offset++] = (byte) light;
        sendData[offset++] = (byte)(isOpenSound ? 0x01 : 0x00);

        int ret = mPinPadFrame.frameData((byte) 0x15, (byte) 0xDC, Arrays.copyOf(sendData, offset), null, 100);
        LogUtils.debug("ret = {}", ret);
        return ret;
    }

    //Set the signal flag
    @Override
    public int setIconDisplay(boolean hasWifi, boolean hasGprs, int signalBar) {
        int offset = 0;
        byte[] sendData = new byte[128];
        byte icon;
        // Both flags give 0xFF, Wi-Fi alone 0x01, GPRS alone 0x02, neither 0x00; signalBar is sent
        // as its low byte.
        if (hasWifi) {
            icon = (byte)(hasGprs ? 0xFF : 0x01);
        }
        else {
            icon = (byte)(hasGprs ? 0x02 : 0x00);
        }
        sendData[offset++] = (byte) 0x01;
        sendData[offset++] = (byte) 0x20;
        sendData[offset++] = (byte) 0x00;
        sendData[offset++] = (byte) 0x07;
        sendData[offset++] = icon;
        sendData[offset++] = (byte) signalBar;

        int ret = mPinPadFrame.frameData((byte) 0x15, (byte) 0xDC, Arrays.copyOf(sendData, offset), null, 100);
        LogUtils.debug("ret = {}", ret);
        return ret;
    }

    @Override
    public byte[] getVersion() {
        int offset = 0;
        byte[] sendData = new byte[128];
        byte[] outData = new byte[8];
        sendData[offset++] = (byte) 0x01;
        sendData[offset++] = (byte) 0x20;
        sendData[offset++] = (byte) 0x00;
        sendData[offset++] = (byte) 0x04;
        // The reply goes into an 8-byte buffer; on success its last four bytes are returned,
        // otherwise null.
        int ret = mPinPadFrame.frameData((byte) 0x15, (byte) 0xDC, Arrays.copyOf(sendData, offset), outData, 100);
        LogUtils.debug("getVersion ret = {}", ret);
        if (ret != 0) {
            return null;
        }
        return Arrays.copyOfRange(outData, 4, outData.length);
    }

    @Override
    public void close() {
        // Stops any running input loop before the link and the frame helper it uses are released.
        isCancelInput = true;
        mInputSession.incrementAndGet();
        if (mCommInterface != null) {
            mCommInterface.commClearBuffer();
            mCommInterface.commClose();
        }
        mCommInterface = null;
        mPinPadFrame = null;
        if (mHandlerThread != null) {
            // quitSafely lets messages already due finish; a running input loop exits through the
            // flag and session set above.
            mHandlerThread.quitSafely();
            mHandlerThread.interrupt();
        }
        mHandlerThread = null;
    }
}
