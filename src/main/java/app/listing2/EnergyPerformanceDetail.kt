/*
 * Gson-mapped, Parcelable energy-performance entry with a mutable category, excessive-consumption
 * text, type and value; type defaults to 0 and value to -1. Equality and hash cover all four
 * fields. Parceling uses its own field order (type, category, value, text), which differs from the
 * constructor's, and the creator follows that parcel order rather than the declaration order.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class EnergyPerformanceDetail(
    @SerializedName("category") var category: String = "",
    @SerializedName("excessiveConsumptionText") var excessiveConsumptionText: String = "",
    @SerializedName("type") var type: Int = 0,
    @SerializedName("value") var value: Int = -1
) : Parcelable {

    class EnergyPerformanceDetailCreator : Parcelable.Creator<EnergyPerformanceDetail> {

        /**
         * Kotlin evaluates named arguments in the order they are written, so listing them in
         * parcel order makes each read take the right slot. Reordering these lines would swap
         * fields of the same kind, such as the two ints.
         */
        override fun createFromParcel(source: Parcel) = EnergyPerformanceDetail(
            type = source.readInt(),
            category = source.readString()!!,
            value = source.readInt(),
            excessiveConsumptionText = source.readString()!!)

        override fun newArray(size: Int): Array<EnergyPerformanceDetail?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnergyPerformanceDetail) return false
        if (type != other.type) return false
        if (category != other.category) return false
        if (value != other.value) return false
        if (excessiveConsumptionText != other.excessiveConsumptionText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + excessiveConsumptionText.hashCode()
        return result
    }

    /**
     * Prints type under the label status.
     */
    override fun toString(): String = "EnergyPerformanceDetail(status=$type, category=$category, value=$value, excessiveConsumptionText=$excessiveConsumptionText)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(category)
        dest.writeInt(value)
        dest.writeString(excessiveConsumptionText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnergyPerformanceDetail> = EnergyPerformanceDetailCreator()
    }
}
