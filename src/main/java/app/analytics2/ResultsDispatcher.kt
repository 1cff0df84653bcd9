/*
 * Logs a Firebase list-view event whose bundle holds a page's listings as items, under the event's
 * list name.
 */
package app.analytics2

import android.os.Bundle
import app.listing5.Listing
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the list events of the search results: the listings a page shows, as items.
 */
class ResultsDispatcher(private val analytics: FirebaseAnalytics) {

    fun dispatch(event: SearchResultsEvent, listings: List<Listing>?) {
        val bundle = Bundle()
        // A null listing list is sent as an empty one, so the event is still logged when there are
        // no listings.
        putListingItems(bundle, event.listName, listings.orEmpty())
        analytics.logEvent(event.eventName, bundle)
    }
}

/** The list events of the search results, with the event name and the list name they carry. */
enum class SearchResultsEvent(val eventName: String, val listName: String) {
    SEARCH_RESULTS(FirebaseAnalytics.Event.VIEW_ITEM_LIST, "search_results")
}
