/*
 * Describes one line of a price breakdown, with its price, title and tooltip, mapped from JSON by
 * Gson and made Parcelable. Its three strings are written and read in the same order: price,
 * title, tooltip.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceDetailItem(
    @field:SerializedName("price") val price: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("tooltip") val tooltip: String,
) : Parcelable {

    private class PriceDetailItemCreator : Parcelable.Creator<PriceDetailItem> {
        /**
         * Every field is a String, so a mismatch with the writeToParcel order would silently swap
         * values rather than fail.
         */
        override fun createFromParcel(parcel: Parcel): PriceDetailItem =
            PriceDetailItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<PriceDetailItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceDetailItem> = PriceDetailItemCreator()
    }

    /**
     * Gson uses a no-arg constructor when one exists, so fields missing from the JSON stay empty
     * instead of null.
     */
    constructor() : this("", "", "")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(price)
        dest.writeString(title)
        dest.writeString(tooltip)
    }
}
