/*
 * Stores listing lists, single listings and search criteria in the database as JSON text, and
 * reads them back, using the Gson instance obtained from IoC. Each save converter is paired with a
 * read converter for the same type.
 */
package com.valrolio.android.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallalor.core.ioc.IoC
import app.listing5.Listing
import search.criteria.SearchCriteria

class Converters {

    /**
     * Resolved once per Converters instance and shared by every conversion method below.
     */
    private val gson: Gson = IoC.get()

    @TypeConverter
    fun fromListingsString(listingsString: String): List<Listing> {
        // The anonymous TypeToken subclass keeps the List<Listing> element type, which a plain
        // class literal would lose to erasure.
        val listType = object : TypeToken<List<Listing>>() {}.type
        // Gson can give back null, for example for the JSON literal null, so that case becomes an
        // empty list.
        return gson.fromJson<List<Listing>>(listingsString, listType) ?: emptyList()
    }

    @TypeConverter
    fun listingSearchCriteriaToString(listingSearchCriteria: SearchCriteria): String {
        return gson.toJson(listingSearchCriteria)
    }

    @TypeConverter
    fun fromListingSearchCriteriaString(listingSearchCriteriaString: String): SearchCriteria {
        val listingSearchCriteria = object : TypeToken<SearchCriteria>() {}.type
        return gson.fromJson<SearchCriteria>(
            listingSearchCriteriaString,
            listingSearchCriteria
        )
    }

    @TypeConverter
    fun listingsToString(listings: List<Listing>?): String {
        // A null list is saved as an empty JSON array, so reading it back through
        // fromListingsString gives an empty list.
        return gson.toJson(listings ?: emptyList<Listing>())
    }

    @TypeConverter
    fun listingToString(listing: Listing): String {
        return gson.toJson(listing)
    }

    @TypeConverter
    fun fromListingString(listingString: String): Listing {
        return gson.fromJson(listingString, Listing::class.java)
    }

    private class ListingsToString : TypeToken<List<Listing>>()
    private class ListingToString : TypeToken<Listing>()
    private class FromListingString : TypeToken<Listing>()
}
