/*
 * Local storage goes through Rx types. Each server call takes a callback for its answer and
 * returns an HttpCall handle for cancelling.
 */
package app.remote.api

import app.api.model.ListingsPageResponse
import app.api.model.SearchCountResponse
import app.api.model.SearchState
import app.listing5.Listing
import app.rest.HttpResponse
import details.ListingDetailsHandler
import http.HttpCall
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Listings: the stored ones, and the search, count and details calls to the server.
 */
interface ListingApi {

    fun saveListings(list: List<Listing>): Completable

    fun getListingDetails(listingId: String, callback: ListingDetailsHandler): HttpCall

    /**
     * Takes the ids of the listings to remove, like deleteListing does for a single id.
     */
    fun deleteListings(list: ArrayList<String>): Completable

    fun deleteListing(listingId: String): Completable

    fun observeListings(): Flowable<List<Listing>>

    fun saveListing(listing: Listing): Completable

    /**
     * Returns a Maybe, so a listing that is not stored may complete without a value.
     */
    fun getListing(listingId: String): Maybe<Listing>

    fun searchListings(search: SearchState, onResult: (HttpResponse<ListingsPageResponse>) -> Unit): HttpCall

    fun countListings(search: SearchState, onResult: (HttpResponse<SearchCountResponse>) -> Unit): HttpCall
}
