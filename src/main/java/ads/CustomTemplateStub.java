/*
 * Handles transaction code 1. It turns the binder sent by the caller into an AdManager, keeps one
 * controller wrapper on the shared ServiceHolder, and passes that wrapper to the holder's source
 * through onAdLoaded.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import formats.AdEventSource;

public abstract class CustomTemplateStub extends BinderBase implements CustomTemplateMarker {

    public CustomTemplateStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) {
        if (i != 1) {
            return false;
        }
        IBinder binder = parcel.readStrongBinder();
        AdManager adManager;
        if (binder == null) {
            adManager = null;
        } else {
            // A local object that implements AdManager is used directly; any other binder is
            // wrapped in CustomTemplateProxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            adManager = localInterface instanceof AdManager ? (AdManager) localInterface : new CustomTemplateProxy(binder);
        }
        ParcelUtil.enforceNoDataAvail(parcel);
        // Casting this to HolderStub means only a HolderStub subclass can serve this call.
        ServiceHolder serviceHolder = ((HolderStub) this).holder;
        AdEventSource.AdManagerSource adManagerSource = serviceHolder.source;
        AdControllerWrapper adControllerWrapper;
        // Create the controller wrapper once and reuse it
        synchronized (serviceHolder) {
            adControllerWrapper = serviceHolder.controller;
            // Once a controller exists, the AdManager from later transactions is ignored and the
            // first wrapper is passed on again.
            if (adControllerWrapper == null) {
                adControllerWrapper = new AdControllerWrapper(adManager);
                serviceHolder.controller = adControllerWrapper;
            }
        }
        // onAdLoaded is called after the lock is released, with whichever wrapper the holder now
        // keeps.
        adManagerSource.onAdLoaded(adControllerWrapper);
        reply.writeNoException();
        return true;
    }
}
