/*
 * Declares a Binder interface with a single Bundle-to-Bundle call, x1, together with the
 * client-side code needed to reach it across processes. Stub.asInterface turns an IBinder into an
 * IBrokerAccountService. It returns the in-process object when the binder has one registered under
 * the descriptor, and otherwise wraps the binder in a Proxy. Proxy.x1 packs the request into a
 * Parcel, sends it as transaction 5 and unpacks the reply Bundle.
 */
package adal.broker;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBrokerAccountService extends IInterface {

    public static abstract class Stub extends Binder implements IBrokerAccountService {
        /**
         * The descriptor is both the key passed to queryLocalInterface and the token written at
         * the head of every request parcel, so both ends must agree on it exactly.
         */
        private static final String DESCRIPTOR = "com.microsoft.aad.adal.IBrokerAccountService";

        public static IBrokerAccountService getDefaultImpl() {
            return Proxy.instance;
        }

        public static IBrokerAccountService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IBrokerAccountService)) ? new Proxy(iBinder) : (IBrokerAccountService) queryLocalInterface;
        }

        private static class Proxy implements IBrokerAccountService {
            public static IBrokerAccountService instance;
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public Bundle x1(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A leading int of 1 or 0 tells the receiver whether a Bundle follows; the
                    // reply is decoded with the same flag, so a 0 there comes back as null.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Falls back to the default implementation when the transaction is not handled
                    if (this.remote.transact(5, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        // readException rethrows any exception the remote side recorded, before
                        // the payload is read.
                        obtain2.readException();
                        return obtain2.readInt() != 0 ? Bundle.CREATOR.createFromParcel(obtain2) : null;
                    }
                    return Stub.getDefaultImpl().x1(bundle);
                } finally {
                    // Both pooled parcels are returned in finally, also when transact or
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    Bundle x1(Bundle bundle) throws RemoteException;
}
