// Stand-in for the POS terminal SDK's magnetic card reader service (an AIDL interface of the
// device's system service), which no registry serves. No device is here: asInterface answers
// null, as a real Stub does for a null binder, and a binder that is not a reader.
package com.pos.sdk.cardreader;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPosMagCardReaderImpl extends IInterface {
    int open(int dataType, int keyType, int index, int mode, byte gid, byte[] iv, IBinder cb) throws RemoteException;

    int detect() throws RemoteException;

    PosCardReaderInfo getCardReaderInfo() throws RemoteException;

    byte[] getTraceData(int index) throws RemoteException;

    byte[] getTraceDataKsn(int index) throws RemoteException;

    byte[] getTraceMaskData(int index) throws RemoteException;

    int close(IBinder cb) throws RemoteException;

    abstract class Stub {
        public static IPosMagCardReaderImpl asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(IPosMagCardReaderImpl.class.getName());
            return local instanceof IPosMagCardReaderImpl ? (IPosMagCardReaderImpl) local : null;
        }
    }
}
