/*
 * Stores per-user state that is read across screens. Each listing map keys a listing id to a time.
 */
package app.remote.api

import app.search5.ContactInfo
import search.criteria.SearchCriteria

/**
 * What the app keeps about the user's use of listings: the last search, the contact form's
 * details, the listings contacted and loaded (id to time), scroll positions and the banner state.
 */
interface ListingStatusStore {
    val userContactInfo: ContactInfo
    /**
     * isLoggedIn reads this, so a last search with null or empty locations counts as logged out.
     */
    val lastSearch: SearchCriteria
    val hasSavedSearches: Boolean
    val loadedListings: HashMap<String, Long>
    val contactedListings: HashMap<String, Long>
    val isBannerFullTextClosed: Boolean

    fun saveLastSearch(listingSearchCriteria: SearchCriteria)

    fun isListingContacted(listingId: String): Boolean

    fun markContacted(listingId: String)

    fun saveUserContactInfo(userContactInfo: ContactInfo)

    /**
     * Scroll is kept per listing id and read back with getListingScroll.
     */
    fun saveListingScroll(scroll: Long, listingId: String)

    fun markLoaded(listingId: String)

    fun getListingScroll(listingId: String): Long

    fun closeBannerFullText()

    /** The user has saved places (the last search's locations), as the splash tests to skip onboarding. */
    fun isLoggedIn(): Boolean = !lastSearch.locations.isNullOrEmpty()
}
