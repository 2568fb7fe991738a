// Stand-in for the Omid payment app's print service AIDL interface (another app): print(png) gives 0 ok, -3 out of paper.
package ir.omidpayment.fourmainactions;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServicePrint extends IInterface {
    int print(byte[] image) throws RemoteException;

    /** The service side: a local binder whose interface is the IServicePrint itself. */
    abstract class Stub extends android.os.Binder implements IServicePrint {
        private static final String DESCRIPTOR = "ir.omidpayment.fourmainactions.IServicePrint";

        public Stub() { attachInterface(this, DESCRIPTOR); }

        public static IServicePrint asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null here; generated AIDL code wraps it in a proxy.
            return local instanceof IServicePrint ? (IServicePrint) local : null;
        }

        @Override
        public IBinder asBinder() { return this; }
    }
}
