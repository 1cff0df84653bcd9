/*
 * Client-side proxy that writes a NativeAdPayload into a data parcel and sends it over a binder
 * under a fixed interface descriptor.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import model.NativeAdPayload;

public final class NativeCallbackProxy extends BinderProxy implements NativeCallback {
    public NativeCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    }

    @Override
    public final void onEvent(NativeAdPayload nativeAdPayload) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, nativeAdPayload);
        // Uses transaction code 3, while the rewarded and event proxies send code 4.
        sendTransaction(data, 3);
    }
}
