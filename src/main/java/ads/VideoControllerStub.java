/*
 * Keeps one video lifecycle callback that a remote caller can set and read back over binder. Code
 * 8 reads a binder and turns it into a VideoLifecycleCallbacks: it uses the in-process object when
 * queryLocalInterface finds one and a VideoLifecycleCallbacksProxy otherwise, then stores it under
 * lock. Code 11 returns the stored value. Codes 1 to 7, 9, 10, 12 and 13 throw RemoteException,
 * which the catch rethrows unchanged, and other codes return false.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class VideoControllerStub extends BinderBase implements client.VideoControllerApi {
    public static final int DEFAULT_VALUE;
    /**
     * Guards every read and write of callback in codes 8 and 11.
     */
    public final Object lock = new Object();
    /**
     * Null until code 8 runs; code 8 with a null binder resets it to null.
     */
    public volatile client.VideoLifecycleCallbacks callback;

    static {
        DEFAULT_VALUE = 0;
    }

    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    public final boolean dispatchTransaction(final int i, Parcel parcel, Parcel reply) {
        try {
            switch (i) {
                case 1:
                    throw new RemoteException();
                case 2:
                    throw new RemoteException();
                case 3:
                    parcel.readInt();
                    ParcelUtil.enforceNoDataAvail(parcel);
                    throw new RemoteException();
                case 4:
                    throw new RemoteException();
                case 5:
                    throw new RemoteException();
                case 6:
                    throw new RemoteException();
                case 7:
                    throw new RemoteException();
                case 8:
                    final IBinder strongBinder = parcel.readStrongBinder();
                    client.VideoLifecycleCallbacks callback;
                    if (strongBinder == null) {
                        callback = null;
                    } else {
                        final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                        // queryLocalInterface returns the implementation itself when the binder
                        // belongs to this process, so no proxy is made in that case.
                        if (queryLocalInterface instanceof client.VideoLifecycleCallbacks) {
                            callback = (client.VideoLifecycleCallbacks) queryLocalInterface;
                        }
                        else {
                            callback = new client.VideoLifecycleCallbacksProxy(strongBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                        }
                    }
                    // The callback is stored only after this call returns.
                    ParcelUtil.enforceNoDataAvail(parcel);
                    synchronized (lock) {
                        this.callback = callback;
                    }
                    reply.writeNoException();
                    return true;
                case 9:
                    throw new RemoteException();
                case 10:
                    throw new RemoteException();
                case 11:
                    final client.VideoLifecycleCallbacks callback2;
                    synchronized (lock) {
                        callback2 = this.callback;
                    }
                    reply.writeNoException();
                    // A null callback is written as a null interface after the header.
                    ParcelUtil.writeStrongInterface(reply, callback2);
                    return true;
                case 12:
                    throw new RemoteException();
                case 13:
                    throw new RemoteException();
                default:
                    return false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // lets the checked RemoteException leave a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at run time and the same exception object is
        // thrown.
        throw (T) thrown;
    }
}
