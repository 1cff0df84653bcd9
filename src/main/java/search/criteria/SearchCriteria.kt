/*
 * Holds the filters of one property search as a mutable bean that Gson maps by its @SerializedName
 * keys and Android passes between components as a Parcelable. Several properties are aliases that
 * read and write the same backing fields under other names. equals compares every filter except
 * listingsIds, createdAt and text, treating locations as an unordered collection. hashCode mixes a
 * subset of those same compared fields, so equal criteria hash alike. writeToParcel and the Parcel
 * constructor must keep the same field order, because the parcel carries values without names.
 */
package search.criteria

import util.Identifiers
import android.os.Parcel
import android.os.Parcelable
import app.listing5.LocationPlace
import com.google.gson.annotations.SerializedName
import app.filters.FurnishingFilter
import app.filters.TransactionType
import java.util.Arrays

class SearchCriteria() : Parcelable {
    @SerializedName("transactionTypesIds")
    var transactionTypesIds: IntArray? = null

    @SerializedName("propertyTypesIds")
    var propertyTypesIds: IntArray? = intArrayOf(2, 30, 1, 6, 14, 31, 7)

    @SerializedName("bedrooms")
    var bedrooms: IntArray? = null

    @SerializedName("rooms")
    var rooms: IntArray? = null

    // Pour les critères avancés
    @SerializedName("advancedCriteriaIds")
    var advancedCriteriaIds: IntArray? = intArrayOf()

    @SerializedName("furnishingState")
    var furnishingState: Int? = null

    @SerializedName("priceMin")
    var priceMin: Int? = null

    @SerializedName("priceMax")
    var priceMax: Int? = null

    @SerializedName("areaMin")
    var areaMin: Int? = null

    @SerializedName("areaMax")
    var areaMax: Int? = null

    @SerializedName("locations")
    var locations: MutableList<LocationPlace>? = mutableListOf()

    @SerializedName("fullText")
    var fullText: MutableList<String>? = mutableListOf()

    @SerializedName("enlargementDistance")
    var enlargementDistance: Float? = null

    @SerializedName("listingsIds")
    var listingsIds: MutableList<String>? = mutableListOf()

    /**
     * Set at construction time. It is not written to the parcel or used by equals, so a copy
     * restored from a parcel gets a new timestamp.
     */
    var createdAt: Long = System.currentTimeMillis()

    @SerializedName("pictureOnly")
    var isPictureOnly = false

    var text = Identifiers.newId("toString(...)")

    /**
     * This and the following alias properties have no storage of their own; writing through any of
     * them replaces the serialized field they wrap.
     */
    var bedroomIds: IntArray?
        get() = bedrooms
        set(ids) { bedrooms = ids }

    var propertyTypeIds: IntArray?
        get() = propertyTypesIds
        set(ids) { propertyTypesIds = ids }

    var roomsIds: IntArray?
        get() = rooms
        set(ids) { rooms = ids }

    var transactionTypeIds: IntArray?
        get() = transactionTypesIds
        set(ids) { transactionTypesIds = ids }

    var locationPlaces: MutableList<LocationPlace>?
        get() = locations
        set(places) { locations = places }

    /**
     * The chosen places become exactly these, in this order.
     */
    fun updatePlaces(places: List<LocationPlace>) {
        // Copies the incoming list, so later changes to the caller's list do not reach these
        // criteria.
        locations = places.toMutableList()
    }

    fun setListingIdList(ids: ArrayList<String>?) {
        // Stores the given list itself, and null is accepted.
        listingsIds = ids
    }

    fun setFurnishingState(furnishingState: FurnishingFilter?) {
        // A null filter clears the stored state; otherwise only the filter's integer value is
        // kept.
        this.furnishingState = if (furnishingState == null) {
            null
        } else {
            furnishingState.value
        }
    }

    fun hasDetailedLocation(): Boolean {
        // True as soon as one chosen place reports isMissingCoordinate. Null or empty locations
        // give false.
        return locations?.any { place -> place.isMissingCoordinate() } ?: false
    }

    fun isRentTransaction(): Boolean {
        // Requires an exact match of the whole array, elements and order alike. Null ids give
        // false.
        return transactionTypesIds?.contentEquals(TransactionType.RENT.value)
                ?: false
    }

    fun clearFurnishingState() {
        furnishingState = null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SearchCriteria) return false

        // Locations are compared ignoring order and treating null as empty: [A, B] equals [B, A],
        // and null equals an empty list.
        val mySetContainsAll = (this.locations?.toList() ?: listOf()).containsAll(other.locations?.toList() ?: listOf())
        val myListSizeAreEqual = (this.locations?.toList() ?: listOf()).size == (other.locations?.toList() ?: listOf()).size
        val locationsAreTheSame = mySetContainsAll && myListSizeAreEqual
        if (other.areaMax != this.areaMax) return false
        if (other.areaMin != this.areaMin) return false
        if (other.enlargementDistance != this.enlargementDistance) return false
        if (other.furnishingState != this.furnishingState) return false
        if (other.priceMax != this.priceMax) return false
        if (other.priceMin != this.priceMin) return false
        if (other.isPictureOnly != this.isPictureOnly) return false
        // fullText uses list equality, so the order of the search terms matters here.
        if (other.fullText != this.fullText) return false
        // contentEquals on nullable arrays treats two nulls as equal and null versus empty as
        // different.
        if (!(other.bedrooms.contentEquals(this.bedrooms))) return false
        if (!(other.advancedCriteriaIds.contentEquals(this.advancedCriteriaIds))) return false
        if (!(other.rooms.contentEquals(this.rooms))) return false
        if (!(other.propertyTypesIds.contentEquals(this.propertyTypesIds))) return false
        if (!(other.transactionTypesIds.contentEquals(this.transactionTypesIds))) return false
        if (!(other.advancedCriteriaIds.contentEquals(this.advancedCriteriaIds))) return false
        if (!locationsAreTheSame) return false

        return true
    }

    /**
     * Hashes array contents rather than identity, matching the contentEquals checks in equals. A
     * null array hashes to 0.
     */
    private fun IntArray?.hash(): Int = this?.let { Arrays.hashCode(this) } ?: 0

    override fun hashCode(): Int {
        // Nulls contribute 0. Example: with areaMax null and areaMin 50, result is 31 * 0 + 50 =
        // 50 before the next field is mixed in.
        var result = areaMax ?: 0
        result = 31 * result + (areaMin ?: 0)
        result = 31 * result + (bedrooms.hash())
        // Truncating to Int keeps equal distances hashing alike, though distances such as 2.1 and
        // 2.9 share a hash.
        result = 31 * result + (enlargementDistance?.toInt() ?: 0)
        result = 31 * result + (furnishingState ?: 0)
        result = 31 * result + (priceMax ?: 0)
        result = 31 * result + (priceMin ?: 0)
        result = 31 * result + (propertyTypesIds.hash())
        result = 31 * result + (rooms.hash())
        result = 31 * result + (transactionTypesIds.hash())
        result = 31 * result + isPictureOnly.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags each boxed value with its type, so nulls round-trip as null for the
        // nullable numbers.
        dest.writeValue(areaMax)
        dest.writeValue(areaMin)
        dest.writeIntArray(bedrooms)
        dest.writeIntArray(advancedCriteriaIds)
        dest.writeValue(enlargementDistance)
        dest.writeValue(furnishingState)
        dest.writeStringList(fullText);
        dest.writeStringList(listingsIds);
        // The constructor reads these fields back in this exact sequence; reordering either side
        // shifts every later value.
        dest.writeList(locations)
        dest.writeValue(priceMax)
        dest.writeValue(priceMin)
        dest.writeIntArray(propertyTypesIds)
        dest.writeIntArray(rooms)
        dest.writeIntArray(transactionTypesIds)
        dest.writeValue(isPictureOnly)
    }

    class SearchCriteriaCreator : Parcelable.Creator<SearchCriteria> {
        override fun createFromParcel(source: Parcel): SearchCriteria {
            return SearchCriteria(source)
        }

        override fun newArray(size: Int): Array<SearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SearchCriteriaCreator()
    }

    /**
     * Delegating to this() first runs the field initialisers, so fullText, listingsIds and
     * locations are non-null lists ready to be filled below.
     */
    constructor(parcel: Parcel) : this() {
        areaMax = parcel.readValue(Int::class.java.classLoader) as? Int
        areaMin = parcel.readValue(Int::class.java.classLoader) as? Int
        bedrooms = parcel.createIntArray()
        advancedCriteriaIds = parcel.createIntArray()
        enlargementDistance = parcel.readValue(Float::class.java.classLoader) as? Float
        furnishingState = parcel.readValue(Int::class.java.classLoader) as? Int
        // readStringList appends into the existing list, which this() has just created empty.
        parcel.readStringList(this.fullText!!)
        parcel.readStringList(this.listingsIds!!)
        parcel.readList(this.locations as List<*>, LocationPlace::class.java.classLoader);
        priceMax = parcel.readValue(Int::class.java.classLoader) as? Int
        priceMin = parcel.readValue(Int::class.java.classLoader) as? Int
        propertyTypesIds = parcel.createIntArray()
        rooms = parcel.createIntArray()
        transactionTypesIds = parcel.createIntArray()
        // A hard cast: a parcel written without this trailing value throws here.
        isPictureOnly = parcel.readValue(Boolean::class.java.classLoader) as Boolean
    }
}
