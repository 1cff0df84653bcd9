/*
 * Gson-mapped, Parcelable wrapper holding one ListingDetailsAboutPrice, which defaults to an empty
 * instance. Equality, hashing and parceling all pass through to that single value, and the nested
 * creator reads it back by handing the parcel straight to ListingDetailsAboutPrice.CREATOR.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AboutPriceBlock(
    @SerializedName("displayValue") val displayValue: ListingDetailsAboutPrice = ListingDetailsAboutPrice()
) : Parcelable {

    class AboutPriceBlockCreator : Parcelable.Creator<AboutPriceBlock> {
        override fun createFromParcel(parcel: Parcel): AboutPriceBlock {
            return AboutPriceBlock(
                displayValue = ListingDetailsAboutPrice.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AboutPriceBlock?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AboutPriceBlock) return false

        if (displayValue != other.displayValue) return false

        return true
    }

    override fun hashCode(): Int = displayValue.hashCode()

    override fun toString(): String = "AboutPriceBlock(displayValue=$displayValue)"

    override fun describeContents(): Int = 0

    /**
     * Nothing of this block's own is written first, so its parcel layout is exactly the child's,
     * and the creator relies on that.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        displayValue.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AboutPriceBlock> = AboutPriceBlockCreator()
    }
}
