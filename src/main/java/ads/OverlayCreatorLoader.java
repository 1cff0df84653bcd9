/*
 * RemoteCreator that converts a binder into an OverlayCreator.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class OverlayCreatorLoader extends RemoteCreator {

    public OverlayCreatorLoader(String TAG) {
        super(TAG);
    }

    @Override
    public final Object a(IBinder binder) {
        // A null binder maps to null. A local OverlayCreator is returned as is, and anything else
        // is wrapped in OverlayCreatorProxy.
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
        if (iInterface instanceof OverlayCreator) {
            return (OverlayCreator) iInterface;
        } else {
            return new OverlayCreatorProxy(binder);
        }
    }
}
