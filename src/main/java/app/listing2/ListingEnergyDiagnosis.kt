/*
 * Energy diagnosis of a listing as parsed from JSON, with Gson mapping realisationDescription to
 * versionText, dpe to energyPerformance and ges to greenhouseGas. It parcels itself field by
 * field, handing the nested detail, gas and bill objects to their own writeToParcel and CREATOR.
 * empty is the all-default instance that ListingEnergyBlock falls back on.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListingEnergyDiagnosis(
    @field:SerializedName("realisationDescription") val versionText: String = "",
    @field:SerializedName("version") val version: Int = 0,
    @field:SerializedName("dpe") val energyPerformance: EnergyPerformanceDetail = EnergyPerformanceDetail(),
    @field:SerializedName("ges") val greenhouseGas: GreenhouseGasDetail = GreenhouseGasDetail(),
    @field:SerializedName("bill") val bill: Bill = Bill(),
    @field:SerializedName("energyFinalConsumption") val energyFinalConsumption: Int = -1,
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes: text, version, the three nested objects
     * inline, then the final consumption.
     */
    private class EnergyDiagnosisCreator : Parcelable.Creator<ListingEnergyDiagnosis> {
        /**
         * readString()!! fails on a null string, which writeToParcel cannot produce since
         * versionText is non-null.
         */
        override fun createFromParcel(parcel: Parcel): ListingEnergyDiagnosis =
            ListingEnergyDiagnosis(
                parcel.readString()!!,
                parcel.readInt(),
                EnergyPerformanceDetail.CREATOR.createFromParcel(parcel),
                GreenhouseGasDetail.CREATOR.createFromParcel(parcel),
                Bill.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
            )

        override fun newArray(size: Int): Array<ListingEnergyDiagnosis?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingEnergyDiagnosis> = EnergyDiagnosisCreator()
        /**
         * Holds blank text, version 0, default nested details and bill, and energyFinalConsumption
         * -1; every caller gets this same object.
         */
        @JvmField
        val empty = ListingEnergyDiagnosis()
    }

    override fun describeContents(): Int = 0

    /**
     * Nested objects are written inline with no null marker, so each nested CREATOR must consume
     * exactly what its writeToParcel produced.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(versionText)
        dest.writeInt(version)
        energyPerformance.writeToParcel(dest, flags)
        greenhouseGas.writeToParcel(dest, flags)
        bill.writeToParcel(dest, flags)
        dest.writeInt(energyFinalConsumption)
    }
}
