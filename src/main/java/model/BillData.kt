/*
 * Holds three text fields of a bill, each defaulting to an empty string, and makes them
 * Parcelable. writeToParcel and createFromParcel must keep the same field order: title, then
 * estimatedValue, then estimatedDetailedText.
 */
package model

import android.os.Parcel
import android.os.Parcelable

data class BillData(
    val title: String = "",
    val estimatedValue: String = "",
    val estimatedDetailedText: String = ""
) : Parcelable {
    //region : Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(estimatedValue)
        parcel.writeString(estimatedDetailedText)
    }
    //endregion

    companion object {
        val EMPTY = BillData()

        @JvmField
        val CREATOR: Parcelable.Creator<BillData> = object : Parcelable.Creator<BillData> {
            // Reads the three strings back in write order; a null string fails the non-null
            // assertion.
            override fun createFromParcel(parcel: Parcel): BillData {
                return BillData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BillData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
