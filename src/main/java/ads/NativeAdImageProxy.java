/*
 * Client-side proxy for the INativeAdImage binder. Each getter sends an empty request parcel under
 * its own transaction code (1 drawable, 2 URI, 3 scale, 4 height, 5 width), reads one value from
 * the reply and recycles the reply. The codes must match the remote implementation, or replies are
 * read as the wrong type.
 */
package ads;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import wrapping.RemoteObject;

public final class NativeAdImageProxy extends BinderProxy implements NativeAdImage {
    public NativeAdImageProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    @Override
    public final double getScale() {
        Parcel parcel = transactAndReply(obtainParcel(), 3);
        double readDouble = parcel.readDouble();
        // The value is read before recycle, because a recycled parcel may be reused.
        parcel.recycle();
        return readDouble;
    }

    @Override
    public final Uri getUri() {
        Parcel parcel = transactAndReply(obtainParcel(), 2);
        Uri uri = (Uri) ParcelUtil.readParcelable(parcel, Uri.CREATOR);
        parcel.recycle();
        return uri;
    }

    @Override
    public final int getWidth() {
        Parcel parcel = transactAndReply(obtainParcel(), 5);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final RemoteObject getDrawable() {
        Parcel parcel = transactAndReply(obtainParcel(), 1);
        RemoteObject wrapped = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapped;
    }

    @Override
    public final int getHeight() {
        Parcel parcel = transactAndReply(obtainParcel(), 4);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }
}
