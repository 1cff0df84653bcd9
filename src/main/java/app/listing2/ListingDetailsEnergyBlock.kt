package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class ListingDetailsEnergyBlock(
    @field:JsonKey("displayValue") val displayValue: ListingDetailsEnergyDiagnosis = ListingDetailsEnergyDiagnosis.empty,
) : Parcelable {

    /**
     * Reads the diagnosis inline with no marker or class name, so it must mirror writeToParcel,
     * which writes the fields directly.
     */
    private class EnergyBlockCreator : Parcelable.Creator<ListingDetailsEnergyBlock> {
        override fun createFromParcel(parcel: Parcel): ListingDetailsEnergyBlock =
            ListingDetailsEnergyBlock(
                ListingDetailsEnergyDiagnosis.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<ListingDetailsEnergyBlock?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingDetailsEnergyBlock> = EnergyBlockCreator()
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
