/*
 * A parcelable pair of a string tag and an int code, equal when both values match. writeToParcel
 * writes an object header, then the tag as field 2 and the code as field 3, and SignalKeyCreator
 * reads fields 2 and 3 back into a new SignalKey.
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import common.EqualityUtil;

public final class SignalKey extends parcelable.ParcelableBase {
	public static final Parcelable.Creator<SignalKey> CREATOR = new SignalKeyCreator();

	public final String tag;

	public final int code;

	public SignalKey(final String tag, final int code) {
		this.tag = tag;
		this.code = code;
	}

	@Override
	public final boolean equals(final Object o) {
		if (o != null && o instanceof SignalKey) {
			final SignalKey other = (SignalKey) o;
			if (EqualityUtil.equal(this.tag, other.tag) && EqualityUtil.equal(this.code, other.code)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Hashes the same two values that equals compares, with code boxed, so equal keys share a
		// hash.
		return Arrays.hashCode(new Object[]{this.tag, this.code});
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		// beginObject returns the start position that endObject needs to close the object, so the
		// two calls must stay paired around the fields.
		final int start = parcelable.ParcelWriter.beginObject(parcel, 20293);
		parcelable.ParcelWriter.writeString(parcel, 2, this.tag);
		// The code's header declares field 3 with a size of 4, matching the four bytes writeInt
		// puts right after it.
		parcelable.ParcelWriter.writeHeader(parcel, 3, 4);
		parcel.writeInt(this.code);
		parcelable.ParcelWriter.endObject(parcel, start);
	}
}
