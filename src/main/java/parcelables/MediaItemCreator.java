package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaItemCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int n = SafeParcelReader.n(parcel);
        String value = null;
        while (parcel.dataPosition() < n) {
            final int i = parcel.readInt();
            if ((char) i != '\u0002') {
                SafeParcelReader.m(parcel, i);
            }
            else {
                value = SafeParcelReader.c(parcel, i);
            }
        }
        SafeParcelReader.g(parcel, n);
        return new MediaBundle.MediaItem(value);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new MediaBundle.MediaItem[n];
    }
}
