package parcelables;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaBundleCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int n = SafeParcelReader.n(parcel);
        Uri primaryUri = null;
        Uri secondaryUri = null;
        ArrayList<MediaBundle.MediaItem> list = null;
        while (parcel.dataPosition() < n) {
            final int i = parcel.readInt();
            final char c = (char) i;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        SafeParcelReader.m(parcel, i);
                        continue;
                    }
                    list = SafeParcelReader.f(parcel, i, MediaBundle.MediaItem.CREATOR);
                    continue;
                }
                secondaryUri = SafeParcelReader.b(parcel, i, Uri.CREATOR);
                continue;
            }
            primaryUri = SafeParcelReader.b(parcel, i, Uri.CREATOR);
        }
        SafeParcelReader.g(parcel, n);
        return new MediaBundle(primaryUri, secondaryUri, list);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new MediaBundle[n];
    }
}
