/*
 * Parcelable price section: title, description, nullable price detail items and a rent flag. The
 * creator reads fields back in writeToParcel's order, and DEFAULT_VALUE gives one shared blank
 * instance.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import app.listing2.PriceDetailItem as ListingPriceDetailItem

data class ListingAboutPriceData(
    val title: String,
    val description: String,
    val items: List<ListingPriceDetailItem?>,
    val isRent: Boolean,
) : Parcelable {

    private class AboutPriceDataCreator : Parcelable.Creator<ListingAboutPriceData> {
        /**
         * readString()!! throws on a null string; writeToParcel never writes one because title and
         * description are non-null.
         */
        override fun createFromParcel(parcel: Parcel): ListingAboutPriceData =
            ListingAboutPriceData(
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) {
                    // Items are written with writeParcelable, which records each item's class
                    // name, so null entries survive the round trip and the class loader is needed
                    // to rebuild them.
                    parcel.readParcelable(ListingAboutPriceData::class.java.classLoader)
                },
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<ListingAboutPriceData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingAboutPriceData> = AboutPriceDataCreator()
        /**
         * lazy initialises once, synchronized by default, so DEFAULT_VALUE always returns the same
         * object.
         */
        @JvmField
        val lazyDefault = lazy { ListingAboutPriceData("", "", emptyList(), false) }
        val DEFAULT_VALUE: ListingAboutPriceData
            get() = lazyDefault.value
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly: title, description, item count, the
     * items, then isRent as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // The count comes first so the reader knows how many items follow; [x, null] writes 2,
        // then x with its class name, then a null marker, and reads back as a two-item list ending
        // in null.
        dest.writeInt(items.size)
        items.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(if (isRent) 1 else 0)
    }
}
