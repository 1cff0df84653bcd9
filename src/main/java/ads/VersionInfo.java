/*
 * Parcelable version descriptor written in the SafeParcel field layout. writeToParcel emits fields
 * 2 to 6 inside an object header, and VersionInfoCreator reads them back by field id.
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class VersionInfo extends ParcelableBase {
	public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();
	public final String versionName;
	public final int majorVersion;
	public final int minorVersion;
	public final boolean isSecure;
	public final boolean isStaging;

	public VersionInfo(int secure, int version) {
		// Derives the name from the two numbers, e.g. (12, 3) gives "afma-sdk-a-v12.3.0", and sets
		// isSecure true and isStaging false.
		this( "afma-sdk-a-v" + secure + "." + version + ".0", secure, version, true, false);
	}

	public VersionInfo(String versionName, int secure, int version, boolean isSecure, boolean isStaging) {
		this.versionName = versionName;
		this.majorVersion = secure;
		this.minorVersion = version;
		this.isSecure = isSecure;
		this.isStaging = isStaging;
	}

	@Override
	public final void writeToParcel(Parcel dest, int pos) {
		int start = ParcelWriter.beginObject(dest, 20293);
		ParcelWriter.writeString(dest, 2, this.versionName);
		// Each int field is preceded by a header carrying its id and a length of 4; the booleans
		// are written as int 1 or 0.
		ParcelWriter.writeHeader(dest, 3, 4);
		dest.writeInt(this.majorVersion);
		ParcelWriter.writeHeader(dest, 4, 4);
		dest.writeInt(this.minorVersion);
		ParcelWriter.writeHeader(dest, 5, 4);
		dest.writeInt(this.isSecure ? 1 : 0);
		ParcelWriter.writeHeader(dest, 6, 4);
		dest.writeInt(this.isStaging ? 1 : 0);
		ParcelWriter.endObject(dest, start);
	}
}
