/*
 * Holds an energy rank, three integer readings and a version, plus display texts for titles, units
 * and rank descriptions, and carries them through a Parcel. Integers default to -1, strings to
 * empty and version to 2. The rank is written as its enum name and the version as the text V1 or
 * V2, and createFromParcel reverses both, reading fields in the same order writeToParcel writes
 * them.
 */
package model

import android.os.Parcel
import android.os.Parcelable

import enums.EnergyRank

data class EnergyPerformanceData(
    val rank: EnergyRank = EnergyRank.UNKNOWN,
    val consumptionValue: Int = -1,
    val finalEnergyValue: Int = -1,
    val emissionValue: Int = -1,
    val version: Int = 2,
    val errorMessage: String = "",
    val excessiveConsumptionText: String = "",
    val versionText: String = "",
    val title: String = "",
    val rankADescription: String = "",
    val rankGDescription: String = "",
    val consumptionTitle: String = "",
    val consumptionSubTitle: String = "",
    val consumptionUnit: String = "",
    val finalEnergyTitle: String = "",
    val finalEnergyUnit: String = "",
    val emissionTitle: String = "",
    val emissionUnit: String = "",
) : Parcelable {
    /**
     * Builds the usual data-class text, except that version shows as V1, V2 or the text null for
     * any other number; for example, version 3 prints version=null.
     */
    override fun toString(): String {
        // version 1 stands for V1 and version 2 for V2
        val versionName = when (version) {
            1 -> "V1"
            2 -> "V2"
            else -> "null"
        }
        return "EnergyPerformanceData(rank=$rank, consumptionValue=$consumptionValue, " +
            "finalEnergyValue=$finalEnergyValue, emissionValue=$emissionValue, version=$versionName, " +
            "errorMessage=$errorMessage, excessiveConsumptionText=$excessiveConsumptionText, " +
            "versionText=$versionText, title=$title, rankADescription=$rankADescription, " +
            "rankGDescription=$rankGDescription, consumptionTitle=$consumptionTitle, " +
            "consumptionSubTitle=$consumptionSubTitle, consumptionUnit=$consumptionUnit, " +
            "finalEnergyTitle=$finalEnergyTitle, finalEnergyUnit=$finalEnergyUnit, " +
            "emissionTitle=$emissionTitle, emissionUnit=$emissionUnit)"
    }

    //region : Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The rank goes in by name so createFromParcel can rebuild it with EnergyRank.valueOf; a
        // name that matches no constant makes valueOf throw IllegalArgumentException.
        parcel.writeString(rank.name)
        parcel.writeInt(consumptionValue)
        parcel.writeInt(finalEnergyValue)
        parcel.writeInt(emissionValue)
        // Only versions 1 and 2 can be written, as V1 and V2; any other number throws
        // NullPointerException here, after the rank and the three integers are already in the
        // parcel.
        parcel.writeString(version.let { version_ ->
            when (version_) {
                1 -> "V1"
                2 -> "V2"
                else -> throw NullPointerException()
            }
        })
        // The thirteen strings follow in constructor order, the same order createFromParcel reads
        // them back.
        parcel.writeString(errorMessage)
        parcel.writeString(excessiveConsumptionText)
        parcel.writeString(versionText)
        parcel.writeString(title)
        parcel.writeString(rankADescription)
        parcel.writeString(rankGDescription)
        parcel.writeString(consumptionTitle)
        parcel.writeString(consumptionSubTitle)
        parcel.writeString(consumptionUnit)
        parcel.writeString(finalEnergyTitle)
        parcel.writeString(finalEnergyUnit)
        parcel.writeString(emissionTitle)
        parcel.writeString(emissionUnit)
    }
    //endregion

    companion object {
        /**
         * Default instance used by EnergyDiagnosisFullStandardData when no performance data is
         * given.
         */
        val EMPTY = EnergyPerformanceData()

        @JvmField
        val CREATOR: Parcelable.Creator<EnergyPerformanceData> =
            object : Parcelable.Creator<EnergyPerformanceData> {
                // Reads in write order: rank name, three integers, version text, then thirteen
                // strings, each asserted non-null.
                override fun createFromParcel(parcel: Parcel): EnergyPerformanceData {
                    return EnergyPerformanceData(
                        EnergyRank.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString().let { enumName ->
                            if (null == enumName) throw NullPointerException("Name is null")
                            // Maps V1 to 1 and V2 to 2; any other text throws
                            // IllegalArgumentException, and a null one has already thrown
                            // NullPointerException above.
                            when (enumName) {
                                "V1" -> 1
                                "V2" -> 2
                                else -> throw java.lang.IllegalArgumentException(
                                    "No enum constant com.ixroro.gslwidget.energydiagnosis.standard.enums.EnergyVersion.$enumName"
                                )
                            }
                        },
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<EnergyPerformanceData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
