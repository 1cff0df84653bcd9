/*
 * Client side of the offline utils call. It marshals two interface arguments and a fixed int,
 * sends transaction 1, and turns the returned binder into an OfflineUtilsService.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import dynamic.ObjectWrapper;

public final class OfflineUtilsProxy extends AbstractBinderProxy implements OfflineUtils {
    public OfflineUtilsProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public final OfflineUtilsService getOfflineUtils(ObjectWrapper context, AdapterCreatorProxy adapterCreator) {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, context);
        ParcelUtils.writeInterface(data, adapterCreator);
        // The remote side reads arguments in this order: context wrapper, adapter creator, then
        // this int.
        data.writeInt(224400000);
        Parcel reply = transactForResult(data, 1);
        IBinder object = reply.readStrongBinder();
        OfflineUtilsService service = null;
        // A null binder yields null. A same-process object is used directly, and anything else is
        // wrapped in a proxy.
        if (object != null) {
            IInterface interf = object.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
            if (interf instanceof OfflineUtilsService) {
                service = (OfflineUtilsService) interf;
            } else {
                service = new OfflineUtilsServiceProxy(object);
            }
        }
        reply.recycle();
        return service;
    }
}
