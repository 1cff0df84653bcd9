/*
 * Parcelable wrapper around a RemoteService binder. Writing sends the held service's binder, and
 * creates a LocalStub the first time if no service is set. Reading turns the binder back into a
 * RemoteService: the in-process object when queryLocalInterface finds one, a Proxy otherwise.
 */
package remote;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class RemoteHolder implements Parcelable {

    public static final Creator<RemoteHolder> CREATOR = new Creator<RemoteHolder>() {
        @Override
        public final RemoteHolder createFromParcel(Parcel parcel) {
            RemoteHolder holder = new RemoteHolder();
            // A null binder in the parcel produces a holder whose service is null.
            IBinder binder = parcel.readStrongBinder();
            int transactionCode = RemoteService.RemoteServiceStub.transactionCode;
            RemoteService remoteService;
            if (binder == null) {
                remoteService = null;
            } else {
                // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy
                IInterface localInterface = binder.queryLocalInterface(RemoteService.DESCRIPTOR);
                if (localInterface != null && localInterface instanceof RemoteService) {
                    remoteService = (RemoteService) localInterface;
                } else {
                    // The proxy keeps the raw binder in its remote field for later calls.
                    RemoteService.RemoteServiceStub.Proxy proxy = new RemoteService.RemoteServiceStub.Proxy();
                    proxy.remote = binder;
                    remoteService = proxy;
                }
            }
            holder.service = remoteService;
            return holder;
        }

        @Override
        public final RemoteHolder[] newArray(int size) {
            return new RemoteHolder[size];
        }
    };
    public RemoteService service;

    public final class LocalStub extends RemoteService.RemoteServiceStub {
        public LocalStub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this stub when its
            // binder is read back in the same process.
            attachInterface(this, RemoteService.DESCRIPTOR);
        }
    }

    /**
     * Does nothing by default; since the class and method are not final, subclasses can override
     * it to receive results.
     */
    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The lock ensures only one LocalStub is created per holder when several threads write it
        // at once.
        synchronized (this) {
            RemoteService remoteService = this.service;
            if (remoteService == null) {
                remoteService = new LocalStub();
                this.service = remoteService;
            }
            out.writeStrongBinder(remoteService.asBinder());
        }
    }
}
