/*
 * Rebuilds a ListingsHeaderBinding from a Parcel in safe-parcel form by reading tagged fields
 * until the end position that is found first.
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = null;
        int end = SafeParcelReader.n(parcel);
        int versionCode = 0;
        int intField1 = 0;
        int intField3 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits as the field id. Ids 1, 2, 3 and
            // 1000 are read and continue the loop, and any other id reaches the call after the
            // switch.
            switch ((char) header) {
                case 1: {
                    intField1 = SafeParcelReader.j(parcel, header);
                    continue;
                }
                case 2: {
                    string = SafeParcelReader.c(parcel, header);
                    continue;
                }
                case 3: {
                    intField3 = SafeParcelReader.j(parcel, header);
                    continue;
                }
                case 1000: {
                    versionCode = SafeParcelReader.j(parcel, header);
                    continue;
                }
            }
            SafeParcelReader.m(parcel, header);
        }
        SafeParcelReader.g(parcel, end);
        // Fields absent from the parcel stay 0 or null. The constructor takes the string, then the
        // version code, then field 1, then field 3.
        return new ListingsHeaderBinding(string, versionCode, intField1, intField3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListingsHeaderBinding[size];
    }
}
