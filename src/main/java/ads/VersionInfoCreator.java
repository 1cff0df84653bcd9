/*
 * Rebuilds a VersionInfo from the SafeParcel layout written by VersionInfo.writeToParcel, matching
 * fields by id rather than by position.
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VersionInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String versionName = null;
		int majorVersion = 0;
		int minorVersion = 0;
		boolean isSecure = false;
		// Fields absent from the parcel keep these defaults: a null name, zero for both versions,
		// and both flags false.
		boolean isStaging = false;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// The cast keeps the low 16 bits of the header, which hold the field id; unknown ids
			// are skipped, so a parcel with extra fields still decodes.
			switch ((char)header) {
			case 2:
				versionName = SafeParcelReader.createString(parcel, header);
				continue;
			case 3:
				majorVersion = SafeParcelReader.readInt(parcel, header);
				continue;
			case 4:
				minorVersion = SafeParcelReader.readInt(parcel, header);
				continue;
			case 5:
				isSecure = SafeParcelReader.readBoolean(parcel, header);
				continue;
			case 6:
				isStaging = SafeParcelReader.readBoolean(parcel, header);
				continue;
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
			}
		}
		// Checks that reading stopped exactly at the object's end offset before the result is
		// built.
		SafeParcelReader.ensureAtEnd(parcel, end );
		return new VersionInfo(versionName, majorVersion, minorVersion, isSecure,isStaging);
	}

	@Override
	public final Object[] newArray(int size) {
		return new VersionInfo[size];
	}
}
