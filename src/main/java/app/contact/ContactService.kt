/*
 * Declares the listing search and favorites calls. search reports through a callback and returns a
 * Disposable to cancel it, while the favorites calls return RxJava streams.
 */
package app.contact

import app.api.model.SearchState
import app.listing5.Listing
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The listing searches and the user's favorites, as the screens ask them. The IoC container holds
 * the one in use.
 */
interface ContactService {
    /**
     * Runs the search of [state] (a limit of 0 asks only the count) and hands the result to
     * [handler]; disposing the returned token drops the request.
     */
    fun search(state: SearchState, handler: (Any?) -> Any?): Disposable

    /** Whether the listing is among the favorites. */
    fun fetch(listingId: String): Single<Boolean>

    fun addFavorite(listing: Listing): Completable

    /**
     * Takes ids rather than listings, so many favorites can be removed in one call.
     */
    fun removeFavorites(listingIds: List<String>): Completable
}
