/*
 * Holds a greenhouse gas rank, one emission value and six display texts, with -1 and empty-string
 * defaults, and carries them through a Parcel. The rank travels as its enum name, and
 * createFromParcel reads the fields back in the same order writeToParcel writes them.
 */
package model

import android.os.Parcel
import android.os.Parcelable

import enums.EnergyRank

data class GreenhouseGasData(
    val rank: EnergyRank = EnergyRank.UNKNOWN,
    val emissionValue: Int = -1,
    val errorMessage: String = "",
    val title: String = "",
    val rankADescription: String = "",
    val rankGDescription: String = "",
    val emissionTitle: String = "",
    val emissionUnit: String = "",
) : Parcelable {
    //region : Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rank.name)
        parcel.writeInt(emissionValue)
        parcel.writeString(errorMessage)
        parcel.writeString(title)
        parcel.writeString(rankADescription)
        parcel.writeString(rankGDescription)
        parcel.writeString(emissionTitle)
        parcel.writeString(emissionUnit)
    }
    //endregion

    companion object {
        /**
         * Default instance used by EnergyDiagnosisFullStandardData.
         */
        val EMPTY = GreenhouseGasData()

        @JvmField
        val CREATOR: Parcelable.Creator<GreenhouseGasData> =
            object : Parcelable.Creator<GreenhouseGasData> {
                // Rebuilds the rank with EnergyRank.valueOf, which throws on an unknown name; each
                // of the six strings is asserted non-null, so a null in the parcel throws
                // NullPointerException.
                override fun createFromParcel(parcel: Parcel): GreenhouseGasData {
                    return GreenhouseGasData(
                        EnergyRank.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<GreenhouseGasData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
