/*
 * Sends the wrapped context as transaction 1 and returns the overlay binder from the reply without
 * wrapping it.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;

import dynamic.ObjectWrapper;

public final class OverlayCreatorProxy extends AbstractBinderProxy implements OverlayCreator {
    public OverlayCreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
    }

    @Override
    public final IBinder createAdOverlay(ObjectWrapper ctx) {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, ctx);
        Parcel reply = transactForResult(data, 1);
        // The binder is read before recycle, because a recycled Parcel must not be read again.
        IBinder ret = reply.readStrongBinder();
        reply.recycle();
        return ret;
    }
}
