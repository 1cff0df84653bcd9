/*
 * Client-side proxy that writes a NativeAdPayload into a data parcel and sends it over a binder
 * under a fixed interface descriptor.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import model.NativeAdPayload;

public final class RewardedCallbackProxy extends BinderProxy implements RewardedCallback {
    public RewardedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void onEvent(NativeAdPayload nativeAdPayload) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, nativeAdPayload);
        // Code 4 matches CallbackProxy, while the native callback proxy sends code 3.
        sendTransaction(data, 4);
    }
}
