/*
 * Sends an EventCallback event across a binder: the payload is written into a data parcel obtained
 * from BinderProxy and sent as transaction code 4.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import model.NativeAdPayload;

public final class CallbackProxy extends BinderProxy implements EventCallback {
    @Override
    public final void onEvent(NativeAdPayload nativeAdPayload) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, nativeAdPayload);
        sendTransaction(data, 4);
    }

    /**
     * The descriptor is supplied by the caller, unlike the native and rewarded proxies, which fix
     * their own.
     */
    public CallbackProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
