/*
 * Parcelable JSON wrapper around one energy diagnosis under the displayValue key. It adds nothing
 * of its own to the parcel: writing and reading both go straight to ListingEnergyDiagnosis, so the
 * block's parcel form is exactly the diagnosis's.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListingEnergyBlock(
    @field:SerializedName("displayValue") val displayValue: ListingEnergyDiagnosis = ListingEnergyDiagnosis.empty,
) : Parcelable {

    /**
     * Reads the diagnosis inline with no marker or class name, so it must mirror writeToParcel,
     * which writes the fields directly.
     */
    private class EnergyBlockCreator : Parcelable.Creator<ListingEnergyBlock> {
        override fun createFromParcel(parcel: Parcel): ListingEnergyBlock =
            ListingEnergyBlock(
                ListingEnergyDiagnosis.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<ListingEnergyBlock?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingEnergyBlock> = EnergyBlockCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Delegates to the diagnosis without a null check; displayValue is non-null and defaults to
     * the shared empty instance.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        displayValue.writeToParcel(dest, flags)
    }
}
