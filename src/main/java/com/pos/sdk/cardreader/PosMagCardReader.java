/*
 * Wraps a remote magnetic card reader service behind a local open/closed state machine. The
 * constructor turns an IBinder into the service proxy and makes a private Binder token, which is
 * passed with every open and close call. Callers must open first; detect, the info query and the
 * three track-data reads then forward to the service, and close ends the session. Each method
 * throws NullPointerException if the proxy is null, returns -1 or null when called in the wrong
 * state, and also returns -1 or null after printing a RemoteException.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;

public class PosMagCardReader {
    private static final String TAG = "PosMagCardReader";
    private IPosMagCardReaderImpl mCardReader;

    /**
     * Set only by a successful open and cleared only by a successful close, so every other call is
     * rejected locally while this is false.
     */
    private boolean mDeviceOpened;
    /**
     * Local token sent with both open and close, so the service sees the same Binder object for a
     * session's start and end.
     */
    private IBinder mCb;

    public static final int CARDREADER_DATA_TYPE_PLAIN = 1;
    public static final int CARDREADER_DATA_TYPE_ENCRYPT = 2;
    public static final int CARDREADER_DATA_TYPE_ENCRYPT_ZIOSK = 3;
    public static final int CARDREADER_DATA_TYPE_ENCRYPT_TRANSARMOR = 4;
    public static final int CARDREADER_KEY_TYPE_TDK = 1;
    public static final int CARDREADER_KEY_TYPE_DUKPT_MAC = 2;
    public static final int CARDREADER_KEY_TYPE_DUKPT_DATA_REQUEST = 3;
    public static final int CARDREADER_KEY_TYPE_DUKPT_DATA_RESPONSE = 4;
    public static final int CARDREADER_KEY_TYPE_DUKPT_PIN = 5;
    public static final int CARDREADER_MODE_ECB = 0x01;
    public static final int CARDREADER_MODE_CBC = 0x02;
    public static final int CARDREADER_TRACE_INDEX_0 = 0;
    public static final int CARDREADER_TRACE_INDEX_1 = 1;
    public static final int CARDREADER_TRACE_INDEX_2 = 2;
    public static final int CARDREADER_TRACE_INDEX_3 = 3;


    protected PosMagCardReader(IBinder iBinder){
        mCardReader = IPosMagCardReaderImpl.Stub.asInterface(iBinder);
        mDeviceOpened = false;
        mCb = new Binder();
    }

    /**
     * Plain-data open: data type is CARDREADER_DATA_TYPE_PLAIN, key type, index and mode are -1,
     * and the IV is null.
     */
    public int open(){
        return open(CARDREADER_DATA_TYPE_PLAIN, -1, -1, -1, (byte) 0x30, null);
    }

    /**
     * Encrypted open: forces CARDREADER_DATA_TYPE_ENCRYPT and passes the caller's key settings to
     * the six-argument form.
     */
    public int open(int keyType, int index, int mode, byte gid, byte[] iv){
        return open(CARDREADER_DATA_TYPE_ENCRYPT, keyType, index, mode, gid, iv);
    }

    public int open(int dataType, int keyType, int index, int mode, byte gid, byte[] iv){
        int ret = -1;

        if(mCardReader == null)
            throw new NullPointerException("mCardReader is null!!");
        // A second open is refused before reaching the service, so an open session is never
        // replaced.
        if(mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return ret;
        }
        try {
            ret = mCardReader.open(dataType, keyType, index, mode, gid, iv, mCb);
            // Only a return of 0 counts as opened; any other code leaves the reader closed and is
            // handed back to the caller.
            mDeviceOpened = ret == 0 ? true : false;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns the service's detect result, or -1 if the reader is not open or the remote call
     * fails.
     */
    public int detect(){
        int ret = -1;
        if(mCardReader == null)
            throw new NullPointerException("mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "detect:: device is not opened!");
            return ret;
        }
        try {
            ret = mCardReader.detect();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public PosCardReaderInfo getCardReaderInfo(){
        PosCardReaderInfo info = null;
        if(mCardReader == null)
            throw new NullPointerException("mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return info;
        }
        try {
            info = mCardReader.getCardReaderInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * The index is forwarded unchecked; the CARDREADER_TRACE_INDEX constants give the values 0 to
     * 3.
     */
    public byte[] getTraceData(int index){
        byte[] data = null;
        if(mCardReader == null)
            throw new NullPointerException("mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "getTraceData:: device is not opened!");
            return data;
        }
        try {
            data = mCardReader.getTraceData(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return data;
    }

    public byte[] getTraceDataKsn(int index){
        byte[] data = null;
        if(mCardReader == null)
            throw new NullPointerException("mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "getTraceDataKsn:: device is not opened!");
            return data;
        }
        try {
            data = mCardReader.getTraceDataKsn(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return data;
    }

    public byte[] getTraceMaskData(int index){
        byte[] data = null;
        if(mCardReader == null)
            throw new NullPointerException("mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "getTraceMaskData:: device is not opened!");
            return data;
        }
        try {
            data = mCardReader.getTraceMaskData(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns -1 without calling the service if no session is open.
     */
    public int close(){
        int ret = -1;

        if(mCardReader == null)
            throw new NullPointerException("mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "close:: device is not opened!");
            return ret;
        }

        try {
            ret = mCardReader.close(mCb);
            // A non-zero result keeps the reader marked open, so close can be retried and the
            // other calls still work.
            mDeviceOpened = ret == 0 ? false : true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
