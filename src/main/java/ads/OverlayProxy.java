/*
 * Forwards Activity lifecycle events to a remote overlay with one binder transaction per method,
 * and the codes must match the remote side: 1 create, 2 restart, 3 start, 4 resume, 5 pause, 6
 * save state, 7 stop, 8 destroy, 9 user leave, 10 back, 11 back consumed, 12 activity result, 13
 * dismiss callback, 14 detached. Only isBackPressConsumed and onSaveInstanceState read a reply,
 * and each recycles it afterwards.
 */
package ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import dynamic.ObjectWrapper;

/**
 *
 * Overlay service.
 */
public final class OverlayProxy extends AbstractBinderProxy implements OverlayInterface {
    public OverlayProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void onResume() {
        transact(obtainParcel(), 4);
    }

    @Override
    public final boolean isBackPressConsumed() {
        Parcel data = obtainParcel();
        Parcel reply = transactForResult(data, 11);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        int val = reply.readInt();
        // The remote side answers with an int, and any nonzero value means the back press was
        // consumed.
        boolean retVal = val != 0;
        reply.recycle();
        return retVal;
    }

    @Override
    public final void onStart() {
        transact(obtainParcel(), 3);
    }

    @Override
    public final void setOnDismissCallback(ObjectWrapper callbackFuture) {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, callbackFuture);
        transact(data, 13);
    }

    @Override
    public final void onStop() {
        transact(obtainParcel(), 7);
    }

    @Override
    public final void onCreate(Bundle data) {
        Parcel ctx = obtainParcel();
        ParcelUtils.writeParcelable(ctx, data);
        transact(ctx, 1);
    }

    @Override
    public final void onBackPressed() {
        transact(obtainParcel(), 10);
    }

    @Override
    public final void onDestroy() {
        transact(obtainParcel(), 8);
    }

    @Override
    public final void onRestart() {
        transact(obtainParcel(), 2);
    }

    @Override
    public final void onDetachedFromWindow() {
        transact(obtainParcel(), 14);
    }

    @Override
    public final void onUserLeaveHint() {
        transact(obtainParcel(), 9);
    }

    @Override
    public final void onPause() {
        transact(obtainParcel(), 5);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Parcel dat = obtainParcel();
        // The remote side reads these in order: request code, result code, then the Intent.
        dat.writeInt(requestCode);
        dat.writeInt(resultCode);
        ParcelUtils.writeParcelable(dat, data);
        transact(dat, 12);
    }

    @Override
    public final void onSaveInstanceState(Bundle outBundle) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, outBundle);
        Parcel reply = transactForResult(data, 6);
        int val = reply.readInt();
        // A nonzero int means a saved bundle follows. It is read into outBundle in place, so the
        // caller's bundle receives the remote state, and zero leaves the bundle unchanged.
        if (val != 0) {
            outBundle.readFromParcel(reply);
        }
        reply.recycle();
    }
}
