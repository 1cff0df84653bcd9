/*
 * Gson-mapped, Parcelable pair of description and title strings, each empty by default. Equality
 * compares both fields, and the hash folds them together with the 31 multiplier, so equal pairs
 * hash alike.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Advertisement(@SerializedName("description") val description: String = "", @SerializedName("title") val title: String = "") : Parcelable {

    class AdvertisementCreator : Parcelable.Creator<Advertisement> {
        /**
         * Reads description and then title, the order writeToParcel writes them; a null string
         * from the parcel makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = Advertisement(
                description = parcel.readString()!!,
                title = parcel.readString()!!)

        override fun newArray(size: Int): Array<Advertisement?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Advertisement) return false

        if (description != other.description) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String = "Advertisement(description=$description, title=$title)"

    override fun describeContents(): Int = 0

    /**
     * The parcel carries no field names, so any change to this order needs the same change in the
     * creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Advertisement> = AdvertisementCreator()
    }
}
