package app.listing5

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data model representing a single location place.
 *
 * It implements [Parcelable] to be passed between different application
 * components, such as Activities or Fragments.
 *
 * @property name The human-readable name of the location.
 * @property id The unique identifier for the location.
 * @property latitude The geographical latitude of the location.
 * @property longitude The geographical longitude of the location.
 * @property type An integer representing the category or type of the location.
 * @property zipCode The postal code of the location.
 */
class LocationPlace constructor(
    @SerializedName("name")
    var name: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("latitude")
    private var latitude: Float,
    @SerializedName("longitude")
    private var longitude: Float,
    @SerializedName("type")
    var type: Int,
    @SerializedName("postalCode")
    var zipCode: String
) : Parcelable {

    /**
     * Checks if the location has valid (non-zero) geographical coordinates.
     * @return `true` if latitude or longitude are zero, `false` otherwise.
     */
    fun isMissingCoordinate(): Boolean = latitude == 0f || longitude == 0f

    /**
     * Creates an empty location place.
     */
    constructor() : this(
        name = "",
        id = "",
        latitude = 0f,
        longitude = 0f,
        type = 0,
        zipCode = ""
    )

    /**
     * Latitude and longitude play no part in equality, so two places with the same name, id, type
     * and postal code are equal even at different coordinates.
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

    /**
     * Coordinates are left out of the hash for the same reason; adding them here alone would break
     * the equals contract.
     */
    override fun hashCode(): Int {
        // Only the fields compared in equals take part, so equal places share a hash code.
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + type
        result = 31 * result + zipCode.hashCode()
        return result
    }

    /**
     * Writes this object to a [Parcel].
     * The order of writing values must match the order of reading in [CREATOR].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields go out in constructor order, which is the order createFromParcel reads them back;
        // reordering either side shifts every later value.
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeFloat(latitude)
        parcel.writeFloat(longitude)
        parcel.writeInt(type)
        parcel.writeString(zipCode)
    }

    /**
     * Zero because no field is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Companion object that implements the [Parcelable.Creator] interface.
     * This is necessary for the `Parcelable` protocol and must have the name `CREATOR`.
     */
    companion object CREATOR : Parcelable.Creator<LocationPlace> {
        /**
         * Each string read is asserted non-null, so a parcel written with a null string fails
         * here; the non-null constructor fields keep writeToParcel from producing one.
         */
        override fun createFromParcel(parcel: Parcel): LocationPlace = LocationPlace(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readString()!!
        )
        /**
         * Slots start null and are filled by the Parcel framework as elements are read.
         */
        override fun newArray(size: Int): Array<LocationPlace?> = arrayOfNulls(size)
    }

    /**
     * Coordinates are included here although equality ignores them, so two equal places can print
     * differently.
     */
    override fun toString(): String {
        return "LocationPlace(name=$name, id=$id, latitude=$latitude, longitude=$longitude, type=$type, zipCode=$zipCode)"
    }
}
