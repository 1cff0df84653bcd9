/*
 * Holds one decoded entry, a control code and a url, as ExoPlayer metadata that can be passed
 * through a Parcel. The url is written before the control code, and CREATOR reads them back in
 * that same order.
 */
package app.ait;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.Metadata;
import strings.StringSizes;

public final class AitEntry implements Metadata.Entry {
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The url is read first because writeToParcel writes it first. Swapping the order on
            // either side would misread both values.
            String parcelReadString = parcel.readString();
            // Calling getClass() throws NullPointerException when the parcel held a null string,
            // so no entry is rebuilt with a null url.
            parcelReadString.getClass();
            return new AitEntry(parcel.readInt(), parcelReadString);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AitEntry[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String url = this.url;
        // The builder is pre-sized through StringSizes from the url before the fixed text and both
        // fields are appended.
        int capacity = StringSizes.capacity(33, url);
        return new StringBuilder(capacity).append("Ait(controlCode=").append(this.controlCode).append(",url=").append(url).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
