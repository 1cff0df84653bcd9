/*
 * Persists per-user state in the preferences returned by ApiHub.preferences(). It stores the last
 * search and contact info as JSON, and keeps two JSON maps from listing id to the time it was
 * loaded or contacted. It also holds a scroll position per listing and a banner-closed flag. Map
 * updates read the whole map, add one entry and write the whole map back. Reads that fail to parse
 * fall back to an empty map or a default object.
 */
package com.valrolio.android.services

import app.remote.api.ListingStatusStore

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jallalor.core.ioc.IoC

import app.search5.ContactInfo

import search.criteria.SearchCriteria

import app.mappers.ApiHub

class UserService : ApiHub(14), ListingStatusStore {

    private val gson: Gson

    companion object {

        @JvmStatic
        fun readTimestampMap(key: String): HashMap<String, Long> {
            val gson = GsonBuilder().apply {
                excludeFieldsWithModifiers(8)
                setLenient()
            }.create()
            val json = ApiHub.preferences().getString3(key)
            // The anonymous TypeToken subclass captures the generic type, so Gson produces Long
            // values instead of its default Double.
            val type = object : TypeToken<HashMap<String, Long>>() {}.type

            return try {
                gson.fromJson(json, TypeToken.get(type))!! as HashMap<String, Long>
            } catch (e: Exception) {
                hashMapOf()
            }
        }
    }

    init {
        // The injected gson is used only for contact info. Every other method builds its own
        // GsonBuilder instance.
        gson = IoC.resolve<Gson>()
    }

    override fun saveLastSearch(listingSearchCriteria: SearchCriteria) {
        val gson = GsonBuilder().apply { excludeFieldsWithModifiers(8) }.create()
        ApiHub.preferences()
            .putString("LAST_SEARCH", gson.toJson(listingSearchCriteria))
    }

    /**
     * Each check parses the entire contacted map again.
     */
    override fun isListingContacted(listingId: String): Boolean =
        readTimestampMap("LISTINGS_CONTACTED").containsKey(listingId)

    override val userContactInfo: ContactInfo
        get() {
            return try {
                val json = ApiHub.preferences().getString3("USER_CONTACT_INFO")
                // Any stored value that is absent or fails to parse falls back to ContactInfo().
                gson.fromJson(json, ContactInfo::class.java) ?: ContactInfo()
            } catch (e: Exception) {
                ContactInfo()
            }
        }

    override val lastSearch: SearchCriteria
        get() {
            val gson = GsonBuilder().apply {
                excludeFieldsWithModifiers(8)
                setLenient()
            }.create()
            val json = ApiHub.preferences().getString3("LAST_SEARCH")

            return try {
                // A null parse result is forced through !! so that the catch returns a default
                // SearchCriteria.
                gson.fromJson(json, SearchCriteria::class.java)!!
            } catch (e: Exception) {
                SearchCriteria()
            }
        }

    override val hasSavedSearches: Boolean
        get() {
            // This is true only when the last search has a non-empty locations list. Null
            // locations, or a last search that could not be read, give false.
            return lastSearch.locations?.isNotEmpty() ?: false
        }

    override fun markContacted(listingId: String) {
        val gson = GsonBuilder().apply { excludeFieldsWithModifiers(8) }.create()
        val timestampMap = readTimestampMap("LISTINGS_CONTACTED")
        // Marking an id again overwrites its timestamp, so the map keeps only the most recent
        // contact per listing.
        timestampMap[listingId] = System.currentTimeMillis()
        ApiHub.preferences()
            .putString("LISTINGS_CONTACTED", gson.toJson(timestampMap))
    }

    override fun saveUserContactInfo(userContactInfo: ContactInfo) {
        ApiHub.preferences()
            .putString("USER_CONTACT_INFO", gson.toJson(userContactInfo))
    }

    override val loadedListings: HashMap<String, Long>
        get() = readTimestampMap("LISTINGS_LOADED")

    override val contactedListings: HashMap<String, Long>
        get() = readTimestampMap("LISTINGS_CONTACTED")

    /**
     * Each listing gets its own key. For example, listing "abc" is stored under
     * LISTING_SCROLL_abc.
     */
    override fun saveListingScroll(scroll: Long, listingId: String) =
        ApiHub.preferences()
            .putLong(scroll, "LISTING_SCROLL_$listingId")

    override fun markLoaded(listingId: String) {
        val gson = GsonBuilder().apply { excludeFieldsWithModifiers(8) }.create()
        val timestampMap = readTimestampMap("LISTINGS_LOADED")
        timestampMap[listingId] = System.currentTimeMillis()
        ApiHub.preferences()
            .putString("LISTINGS_LOADED", gson.toJson(timestampMap))
    }

    override fun getListingScroll(listingId: String): Long =
        ApiHub.preferences()
            .getLong2("LISTING_SCROLL_$listingId")

    /**
     * The getter checks only whether the key is present through contains2. It never reads the
     * Boolean that closeBannerFullText writes.
     */
    override val isBannerFullTextClosed: Boolean
        get() = ApiHub.preferences()
            .contains2("HAS_BANNER_FULL_TEXT_BEEN_CLOSED")

    override fun closeBannerFullText() =
        ApiHub.preferences()
            .putBoolean("HAS_BANNER_FULL_TEXT_BEEN_CLOSED", true)
}
