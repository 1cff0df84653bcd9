/*
 * Holds a price summary with a title and its breakdown items, mapped from JSON by Gson field names
 * and passed between Android components as a Parcelable. writeToParcel writes the item count, each
 * item, then price and title, and the creator reads them back in exactly that order, so the two
 * must change together.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceDetail(
    @field:SerializedName("price") val price: String = "",
    @field:SerializedName("title") val title: String = "",
    @field:SerializedName("items") val items: List<PriceDetailItem> = emptyList(),
) : Parcelable {

    private class PriceDetailCreator : Parcelable.Creator<PriceDetail> {
        override fun createFromParcel(parcel: Parcel): PriceDetail {
            // The items come first in the parcel.
            val items = List(parcel.readInt()) {
                PriceDetailItem.CREATOR.createFromParcel(parcel)
            }
            return PriceDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                items,
            )
        }

        override fun newArray(size: Int): Array<PriceDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceDetail> = PriceDetailCreator()
    }

    // Printed and hashed with the items first, not in constructor order.
    override fun toString(): String = "PriceDetail(items=$items, price=$price, title=$title)"

    /**
     * Equality stays the data-class one over all three fields, so equal objects still get equal
     * hashes.
     */
    override fun hashCode(): Int = (items.hashCode() * 31 + price.hashCode()) * 31 + title.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(price)
        dest.writeString(title)
    }
}
