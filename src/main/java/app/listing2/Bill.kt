/*
 * Gson-mapped, Parcelable bill entry with an estimated value and a description, both mutable
 * strings that default to empty. Equality and hash cover both fields, so changing either one while
 * the object sits in a hash set or serves as a map key stops lookups from finding it.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Bill(@SerializedName("estimatedValue") var estimatedValue: String = "",
                    @SerializedName("description") var description: String = "") : Parcelable {

    class BillCreator : Parcelable.Creator<Bill> {
        /**
         * Reads estimatedValue before description, matching writeToParcel; !! throws if either
         * string comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = Bill(
                estimatedValue = parcel.readString()!!,
                description = parcel.readString()!!)

        override fun newArray(size: Int): Array<Bill?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bill) return false
        if (estimatedValue != other.estimatedValue) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        var result = estimatedValue.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String = "Bill(estimatedValue=$estimatedValue, description=$description)"

    override fun describeContents(): Int = 0

    /**
     * The parcel holds only these two strings in this order, with no field names to fall back on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(estimatedValue)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bill> = BillCreator()
    }
}
