package ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignalKeyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.n(parcel);
        int code = 0;
        String tag = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            final char fieldId = (char) header;
            if (fieldId != '\u0002') {
                if (fieldId != '\u0003') {
                    SafeParcelReader.m(parcel, header);
                }
                else {
                    code = SafeParcelReader.j(parcel, header);
                }
            }
            else {
                tag = SafeParcelReader.c(parcel, header);
            }
        }
        SafeParcelReader.g(parcel, end);
        return new SignalKey(tag, code);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SignalKey[size];
    }
}
