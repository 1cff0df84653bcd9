/*
 * Client-side binder proxy that puts an AdEventListener into a request parcel and sends it as
 * transaction code 4 without reading any reply.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;

import client.AdEventListener;

public final class AdCallbackProxy extends BinderProxy implements AdCallback {


	public AdCallbackProxy(IBinder iBinder, String descriptor) {
		super(iBinder, descriptor);
	}

	@Override
	public final void setEventListener(AdEventListener cb) {
		Parcel parcel = obtainParcel();
		ParcelUtil.writeInterface(parcel, cb);
		transactNoResult(parcel, 4);
	}
}
