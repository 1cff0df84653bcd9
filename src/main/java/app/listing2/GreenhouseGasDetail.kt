/*
 * Gson-mapped, Parcelable greenhouse-gas entry holding a mutable type (default 0), category
 * (default empty) and value (default -1). Equality and hash cover all three fields. The parcel
 * holds type, category and value in that order, and the creator reads them back the same way.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GreenhouseGasDetail(
    @SerializedName("type") var type: Int = 0,
    @SerializedName("category") var category: String = "",
    @SerializedName("value") var value: Int = -1
) : Parcelable {

    class GreenhouseGasDetailCreator : Parcelable.Creator<GreenhouseGasDetail> {

        /**
         * Two ints flank the string, so swapping the type and value reads would still parse but
         * would silently exchange the two numbers.
         */
        override fun createFromParcel(source: Parcel) = GreenhouseGasDetail(
            type = source.readInt(),
            category = source.readString()!!,
            value = source.readInt())

        override fun newArray(size: Int): Array<GreenhouseGasDetail?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GreenhouseGasDetail) return false
        if (type != other.type) return false
        if (category != other.category) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    /**
     * The type field appears under the label status.
     */
    override fun toString(): String = "GreenhouseGasDetail(status=$type, category=$category, value=$value)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(category)
        dest.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GreenhouseGasDetail> = GreenhouseGasDetailCreator()
    }
}
