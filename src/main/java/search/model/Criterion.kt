/*
 * Describes one search's filters, with each JSON key mapped to a field by Gson; every filter
 * except localities is nullable, so an absent filter reads as null.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class Criterion(
        @SerializedName("area")
        val area: Area?,
        @SerializedName("bedrooms")
        val bedrooms: Bedrooms?,
        @SerializedName("full_text")
        val fulltext: Fulltext?,
        @SerializedName("localities")
        val localities: Localities,
        @SerializedName("price")
        val price: Price?,
        @SerializedName("property_types")
        val propertyTypes: PropertyTypes?,
        @SerializedName("rooms")
        val rooms: Rooms?
)
