/*
 * Holds the filters for a listing search and moves them between Android components as a
 * Parcelable, with Gson names on each field. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them, and CREATOR routes unparcelling through that constructor.
 * equals and hashCode give value equality over the filters, matching locations regardless of
 * order; listingsIds, timestamp and uuid take no part in either.
 */
package com.valrolio.android.models.business.listings

import android.os.Parcel
import android.os.Parcelable
import app.core.common.models.criteria.FurnishingType
import app.core.common.models.criteria.TransactionType
import app.core.common.utils.areIntArraysEqual
import com.google.gson.annotations.SerializedName
import com.valrolio.android.models.entities.LocationPlace
import java.util.UUID

class ListingSearchCriteria() : Parcelable {

    @SerializedName("areaMax")
    var areaMax: Int? = null

    @SerializedName("areaMin")
    var areaMin: Int? = null

    @SerializedName("bedrooms")
    var bedrooms: IntArray? = null

    /**
     * Starts as an empty array rather than null; from outside, only setAdvancedCriteria changes
     * it, and it accepts null.
     */
    @SerializedName("advancedCriteriaIds")
    var advancedCriteriaIds: IntArray? = intArrayOf()
        private set

    @SerializedName("enlargementDistance")
    var enlargementDistance: Float? = null

    /**
     * Holds a FurnishingType id, not the enum itself; read through getFurnishingState and reset
     * with clearFurnishingState.
     */
    @SerializedName("furnishingState")
    private var furnishingState: Int? = null

    /**
     * Like uuid, never parcelled, so an instance rebuilt from a Parcel gets its own creation time
     * and a new random id.
     */
    @JvmField
    var timestamp: Long = System.currentTimeMillis()

    @SerializedName("fullText")
    var fullText: List<String> = listOf()

    @SerializedName("listingsIds")
    private var listingsIds: List<String> = listOf()

    @SerializedName("locations")
    var locations: MutableList<LocationPlace>? = mutableListOf()

    @SerializedName("priceMax")
    var priceMax: Int? = null

    @SerializedName("priceMin")
    var priceMin: Int? = null

    /**
     * Defaults to a fixed non-empty set of type ids, so a new instance already filters by property
     * type until setPropertyTypes replaces it, possibly with null.
     */
    @SerializedName("propertyTypesIds")
    var propertyTypesIds: IntArray? = intArrayOf(2, 30, 1, 6, 14, 31, 7)

    @SerializedName("rooms")
    var rooms: IntArray? = null

    @SerializedName("transactionTypesIds")
    var transactionTypesIds: IntArray? = null

    @SerializedName("pictureOnly")
    var pictureOnly: Boolean = false
        private set

    @JvmField
    var uuid: String = UUID.randomUUID().toString()

    /**
     * Moving, adding or removing a read here without the matching write shifts every later field.
     * Nullable numbers go through readValue, which restores a written null.
     */
    constructor(parcel: Parcel) : this() {
        areaMax = parcel.readValue(Int::class.java.classLoader) as? Int
        areaMin = parcel.readValue(Int::class.java.classLoader) as? Int
        bedrooms = parcel.createIntArray()
        advancedCriteriaIds = parcel.createIntArray()
        enlargementDistance = parcel.readValue(Float::class.java.classLoader) as? Float
        furnishingState = parcel.readValue(Int::class.java.classLoader) as? Int
        // Both string lists are written with writeList, so they are read back the same way
        fullText = ArrayList<String>().also { parcel.readList(it, String::class.java.classLoader) }
        listingsIds = ArrayList<String>().also { parcel.readList(it, String::class.java.classLoader) }
        // readList appends into the empty list that the locations initializer created during
        // this().
        parcel.readList(locations as List<*>, LocationPlace::class.java.classLoader)
        priceMax = parcel.readValue(Int::class.java.classLoader) as? Int
        priceMin = parcel.readValue(Int::class.java.classLoader) as? Int
        propertyTypesIds = parcel.createIntArray()
        rooms = parcel.createIntArray()
        transactionTypesIds = parcel.createIntArray()
        pictureOnly = parcel.readValue(Boolean::class.java.classLoader) as Boolean
    }

    fun setAdvancedCriteria(advancedCriteriaIds: IntArray?) {
        this.advancedCriteriaIds = advancedCriteriaIds
    }

    fun setListingsIds(listingsIds: List<String>) {
        this.listingsIds = listingsIds
    }

    fun setPictureOnlyActivated(pictureOnlyActivated: Boolean) {
        this.pictureOnly = pictureOnlyActivated
    }

    fun setRoomsIds(rooms: IntArray?) {
        this.rooms = rooms
    }

    fun setBedroomsIds(bedrooms: IntArray?) {
        this.bedrooms = bedrooms
    }

    fun setPropertyTypes(propertyTypesIds: IntArray?) {
        this.propertyTypesIds = propertyTypesIds
    }

    fun setTransactionTypes(transactionTypes: IntArray?) {
        this.transactionTypesIds = transactionTypes
    }

    fun setFurnishingType(furnishingType: FurnishingType?) {
        this.furnishingState = furnishingType?.id
    }

    /**
     * True only when transactionTypesIds holds exactly the ints of TransactionType.RENT.id in the
     * same order; null, or an array with extra types, gives false.
     */
    fun isRentTransaction(): Boolean = transactionTypesIds?.contentEquals(TransactionType.RENT.id) == true

    fun getFurnishingState(): Int? = furnishingState

    fun clearFurnishingState() {
        furnishingState = null
    }

    /**
     * False for a null or empty list; otherwise true once any place reports missing coordinates.
     */
    fun hasLocationsWithoutCoordinates(): Boolean = locations?.isNotEmpty() == true &&
            (locations ?: emptyList()).any { it.hasNoCoordinates() }

    /**
     * A null dest writes nothing; this field order is what the Parcel constructor reads back.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeValue(areaMax)
        dest?.writeValue(areaMin)
        dest?.writeIntArray(bedrooms)
        dest?.writeIntArray(advancedCriteriaIds)
        dest?.writeValue(enlargementDistance)
        dest?.writeValue(furnishingState)
        dest?.writeList(fullText)
        dest?.writeList(listingsIds)
        dest?.writeList(locations)
        dest?.writeValue(priceMax)
        dest?.writeValue(priceMin)
        dest?.writeIntArray(propertyTypesIds)
        dest?.writeIntArray(rooms)
        dest?.writeIntArray(transactionTypesIds)
        dest?.writeValue(pictureOnly)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ListingSearchCriteria) {
            return false
        }
        // Null and empty lists count as the same, and order is ignored, so [A, B] equals [B, A];
        // LocationPlace equality also ignores coordinates.
        val otherLocations = other.locations?.toList() ?: listOf<LocationPlace>()
        val locations = locations?.toList() ?: listOf<LocationPlace>()
        val locationsAreEqual : Boolean =
            (locations).containsAll(otherLocations)
                    && (locations).size == otherLocations.size

        // Arrays go through areIntArraysEqual because == on IntArray compares identity; fullText
        // is a List, so == compares its elements in order.
        return other.areaMax == areaMax
                && other.areaMin == areaMin
                && areIntArraysEqual(other.bedrooms, bedrooms)
                && other.enlargementDistance == enlargementDistance
                && other.furnishingState == furnishingState
                && other.priceMax == priceMax
                && other.priceMin == priceMin
                && areIntArraysEqual(other.propertyTypesIds, propertyTypesIds)
                && areIntArraysEqual(other.rooms, rooms)
                && areIntArraysEqual(other.transactionTypesIds, transactionTypesIds)
                && areIntArraysEqual(other.advancedCriteriaIds, advancedCriteriaIds)
                && other.pictureOnly == pictureOnly
                && other.fullText == fullText
                && locationsAreEqual
    }

    /**
     * Hashes only fields that equals also compares, so equal criteria hash alike; a null
     * contributes 0, the same as a stored 0.
     */
    override fun hashCode(): Int {
        var result = areaMax ?: 0
        result = 31 * result + (areaMin ?: 0)
        result = 31 * result + (bedrooms?.contentHashCode() ?: 0)
        // Truncation maps 1.2f and 1.7f to the same 1; equal distances still hash equally.
        result = 31 * result + (enlargementDistance?.toInt() ?: 0)
        result = 31 * result + (furnishingState ?: 0)
        result = 31 * result + (priceMax ?: 0)
        result = 31 * result + (priceMin ?: 0)
        result = 31 * result + (propertyTypesIds?.contentHashCode() ?: 0)
        result = 31 * result + (rooms?.contentHashCode() ?: 0)
        result = 31 * result + (transactionTypesIds?.contentHashCode() ?: 0)
        result = 31 * result + (pictureOnly).hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<ListingSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): ListingSearchCriteria {
            return ListingSearchCriteria(parcel)
        }

        override fun newArray(size: Int): Array<ListingSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
