package app.remote.api

import app.mappers.ApiHub
import io.reactivex.Single as SingleHolder
import io.reactivex.schedulers.Schedulers as ThreadPools
import search.criteria.SearchCriteria
import app.listing.store.SearchEntity

class ListingSearchApi : ApiHub() {

    private val entityApi
        get() = appServices.getDatabase()
            .getListingSearchDao()

    /**
     * Stores the criteria with the current time in the local database on the io pool; the single
     * completes with no value.
     */
    fun searchListings(listingSearchCriteria: SearchCriteria): SingleHolder {
        return SingleHolder(
            entityApi
                .insert(SearchEntity(listingSearchCriteria.id, listingSearchCriteria, System.currentTimeMillis()))
                .subscribeOn(ThreadPools.io())
                .toSingle { }
        )
    }
}
