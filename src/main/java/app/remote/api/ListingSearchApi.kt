/*
 * Saves a search's text and criteria, with the current time, into the local search table. The
 * returned Single emits Unit once the insert completes on the io scheduler, and the database is
 * resolved from IoC on each access.
 */
package app.remote.api

import app.mappers.ApiHub
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import search.criteria.SearchCriteria
import app.listing.store.SearchEntity
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase

class ListingSearchApi : ApiHub() {

    private val entityApi
        get() = appServices.getDatabase()
            .searchDao()

    fun searchListings(listingSearchCriteria: SearchCriteria): Single<Unit> {
        return Single.wrap(
            entityApi
                .insert(SearchEntity(listingSearchCriteria.text, listingSearchCriteria, System.currentTimeMillis()))
                .subscribeOn(Schedulers.io())
                .toSingle { }
        )
    }
}

/**
 * The app's services as this client reaches them: the database is the one registered in IoC.
 */
private object appServices {
    fun getDatabase(): ApplicationDatabase = IoC.resolve()
}
