/*
 * Serves listings from two sides. Local storage calls are passed straight to a ListingRepository
 * resolved from IoC, while details, search and count go over HTTP through the ApiHub client. Every
 * HTTP call logs its request and hands a failed response to handleError. It then still passes that
 * response to the caller's callback, so callers must check success themselves.
 */
package app.remote.api

import app.api.model.ListingsPageResponse
import app.api.model.SearchCountResponse
import app.api.model.SearchState
import app.listing5.Listing
import app.mappers.ApiHub
import com.jallalor.core.ioc.IoC
import details.ListingDetailsHandler
import http.HttpCall
import app.rest.HttpResponse
import android.util.Log
import com.google.gson.Gson
import storage.ListingRepository

class ListingApiClient : ApiHub(14), ListingApi {

    /**
     * Resolved when the client is constructed, so the repository must already be registered in IoC
     * at that point.
     */
    private val listingRepository: ListingRepository = IoC.resolve()

    override fun saveListings(list: List<Listing>) = listingRepository.saveListings(list)

    override fun getListingDetails(listingId: String, callback: ListingDetailsHandler): HttpCall {
        Log.d("ListingApiClient", "getListingDetails: $listingId")
        // Details are requested by id in the path, whereas search and count pass their SearchState
        // to send.
        return httpClient().fetch<Listing>(Listing::class, "v3/listings/$listingId", HashMap()) { response ->
            if (!response.isSuccessful()) {
                handleError(response)
            }
            callback.invoke(response)
        }
    }

    /**
     * Both this and deleteListing call the repository's deleteListings with the given ids.
     */
    override fun deleteListings(list: ArrayList<String>) = listingRepository.deleteListings(list)

    /**
     * The single id is wrapped in a one-element list.
     */
    override fun deleteListing(listingId: String) = listingRepository.deleteListings(listOf(listingId))

    override fun observeListings() = listingRepository.observeListings()

    override fun saveListing(listing: Listing) = listingRepository.saveListings(listOf(listing))

    override fun getListing(listingId: String) = listingRepository.getListing(listingId)

    override fun searchListings(
        search: SearchState,
        onResult: (HttpResponse<ListingsPageResponse>) -> Unit
    ): HttpCall {
        // The whole SearchState is serialised with a new Gson instance only for the debug log.
        Log.d("ListingApiClient", "listingsSearch: ${Gson().toJson(search)}")
        return httpClient().send<ListingsPageResponse>(
            ListingsPageResponse::class,
            "v3/listings/search",
            search,
            HashMap()
        ) { response ->
            if (!response.isSuccessful()) {
                handleError(response)
            }
            onResult(response)
        }
    }

    override fun countListings(
        search: SearchState,
        onResult: (HttpResponse<SearchCountResponse>) -> Unit
    ): HttpCall {
        Log.d("ListingApiClient", "listingsCount: ${Gson().toJson(search)}")
        // Count uses the v2 path while search uses v3, and both send the same SearchState.
        return httpClient().send<SearchCountResponse>(
            SearchCountResponse::class,
            "v2/listings/count",
            search,
            HashMap()
        ) { response ->
            if (!response.isSuccessful()) {
                handleError(response)
            }
            onResult(response)
        }
    }
}
