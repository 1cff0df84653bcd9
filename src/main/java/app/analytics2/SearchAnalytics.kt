/*
 * Forwards search screen events to Firebase, either with a ready-made bundle or as a select-item
 * event built from one listing.
 */
package app.analytics2

import android.os.Bundle
import app.listing5.Listing
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the search screens' analytics events.
 */
class SearchAnalytics(private val analytics: FirebaseAnalytics) {

    fun trackEvent(eventName: String, params: Bundle) {
        analytics.logEvent(eventName, params)
    }

    /** A listing chosen in a list, at [position] of the listings; the list is the search results unless named. */
    fun trackSelection(listing: Listing, position: Int, listName: String?) {
        val params = Bundle()
        // The chosen listing goes in as a one-item list, and index records the position as given,
        // for example 0 for the first row.
        putListingItems(params, listName ?: SearchResultsEvent.SEARCH_RESULTS.listName, listOf(listing))
        params.putInt("index", position)
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params)
    }
}
