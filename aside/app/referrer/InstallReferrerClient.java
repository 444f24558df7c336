/*
 * Binder proxy that writes a request Bundle to a remote install-referrer service and reads a reply
 * Bundle back, packing both into Parcels by hand.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerClient implements ReferrerInterface {
    public IBinder binder;

    public final Bundle requestReferrer(Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // The request Bundle must not be null because writeToParcel is called on it, and
            // binder must be set before this method runs.
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            this.binder.transact(1, obtain, obtain2, 0);
            // Rethrows any exception the remote side reported, before any reply data is read.
            obtain2.readException();
            // A nonzero int means a Bundle follows in the reply; zero yields null.
            return obtain2.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(obtain2) : null;
        } finally {
            // Both Parcels are recycled in finally, so they are released even when transact or
            // readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
