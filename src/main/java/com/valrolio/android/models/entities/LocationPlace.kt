/*
 * A named place with an id, type, postal code and a latitude/longitude pair, parcelled field by
 * field and serialized under its Gson names. Equality and hashing use only the name, id, type and
 * postal code; the coordinates feed hasNoCoordinates and toString.
 */
package com.valrolio.android.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LocationPlace(
    @SerializedName("name") var name: String = "",
    @SerializedName("id") var id: String = "",
    @SerializedName("latitude") private val latitude: Float = 0f,
    @SerializedName("longitude") private val longitude: Float = 0f,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("postalCode") var zipCode: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LocationPlace> {
        override fun createFromParcel(parcel: Parcel): LocationPlace {
            // Reads in writeToParcel's order: two strings, two floats, an int, then a string. The
            // !! assertions hold for parcels from writeToParcel, since all three strings are
            // non-null properties.
            return LocationPlace(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocationPlace?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero on either axis counts as missing: the default (0f, 0f) and (0f, 12.5f) both return
     * true.
     */
    fun hasNoCoordinates(): Boolean = latitude == 0f || longitude == 0f

    /**
     * Coordinates are ignored here and in hashCode, so two places differing only by position are
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationPlace

        return name == other.name &&
            id == other.id &&
            type == other.type &&
            zipCode == other.zipCode
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + type
        result = 31 * result + zipCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationPlace(name=$name, id=$id, latitude=$latitude, longitude=$longitude, " +
            "type=$type, zipCode=$zipCode)"
    }

    /**
     * Must keep the field order that createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeFloat(latitude)
        parcel.writeFloat(longitude)
        parcel.writeInt(type)
        parcel.writeString(zipCode)
    }

    override fun describeContents(): Int {
        return 0
    }
}
