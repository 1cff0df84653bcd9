/*
 * Gson-mapped, Parcelable price section combining an optional Advertisement, a description, a list
 * of PriceDetail entries and a title. Equality and hash cover all four fields, and a null
 * advertisement counts as hash 0. writeToParcel and the creator share one layout: a presence flag,
 * the advertisement if present, the description, a count followed by that many PriceDetails, and
 * then the title.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ListingDetailsAboutPrice(@SerializedName("advertisement") val advertisement: Advertisement? = null,
                                        @SerializedName("description") val description: String = "",
                                        @SerializedName("priceDetails") val priceDetails: List<PriceDetail> = emptyList(),
                                        @SerializedName("title") val title: String = "") : Parcelable {

    class ListingDetailsAboutPriceCreator : Parcelable.Creator<ListingDetailsAboutPrice> {

        /**
         * Named arguments run in written order, so the flag is read before any advertisement bytes
         * and the count before the list. A flag of 0 yields null, and any other value reads an
         * Advertisement.
         */
        override fun createFromParcel(parcel: Parcel) = ListingDetailsAboutPrice(
            advertisement = if (parcel.readInt() == 0) null else Advertisement.CREATOR.createFromParcel(parcel),
            description = parcel.readString()!!,
            priceDetails = MutableList(parcel.readInt()) {
                // Runs once per index in order, and each call takes the next PriceDetail from the
                // parcel; a count of 0 yields an empty list.
                PriceDetail.CREATOR.createFromParcel(parcel)
            },
            title = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ListingDetailsAboutPrice?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListingDetailsAboutPrice) return false

        if (advertisement != other.advertisement) return false
        if (description != other.description) return false
        if (priceDetails != other.priceDetails) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = advertisement?.hashCode() ?: 0
        result = 31 * result + description.hashCode()
        result = 31 * result + priceDetails.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String = "ListingDetailsAboutPrice(advertisement=$advertisement, description=$description, priceDetails=$priceDetails, title=$title)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (advertisement == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            advertisement.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        // The count goes first so the reader knows how many entries follow; two price details
        // write 2 and then both parcels.
        dest.writeInt(priceDetails.size)
        priceDetails.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingDetailsAboutPrice> = ListingDetailsAboutPriceCreator()
    }
}
