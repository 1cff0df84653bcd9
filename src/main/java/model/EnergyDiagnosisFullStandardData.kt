/*
 * Bundles bill, energy performance and greenhouse gas data into one Parcelable, with each part
 * defaulting to its EMPTY instance. Writing hands the parcel to each part's own writeToParcel in
 * turn, so the parts sit back to back with no length or marker between them.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/**
 * This class saves the data of the full standard energy diagnosis
 */
data class EnergyDiagnosisFullStandardData(
    val billData: BillData = BillData.EMPTY,
    val energyPerformanceData: EnergyPerformanceData = EnergyPerformanceData.EMPTY,
    val greenhouseGasData: GreenhouseGasData = GreenhouseGasData.EMPTY
) : Parcelable {
    //region : Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        billData.writeToParcel(parcel, flags)
        energyPerformanceData.writeToParcel(parcel, flags)
        greenhouseGasData.writeToParcel(parcel, flags)
    }
    //endregion

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnergyDiagnosisFullStandardData> =
            object : Parcelable.Creator<EnergyDiagnosisFullStandardData> {
                // Reads each part with its own CREATOR in write order; since nothing separates the
                // parts, a change to one part's layout shifts every read after it.
                override fun createFromParcel(parcel: Parcel): EnergyDiagnosisFullStandardData {
                    return EnergyDiagnosisFullStandardData(
                        BillData.CREATOR.createFromParcel(parcel),
                        EnergyPerformanceData.CREATOR.createFromParcel(parcel),
                        GreenhouseGasData.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<EnergyDiagnosisFullStandardData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
