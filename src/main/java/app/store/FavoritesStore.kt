/*
 * Keeps favourite listings in step between the listing API and the local favourites table.
 * dispatch and searchFavorites run a listings search and save what it finds, and dispatch also
 * inserts one favourite row per listing. addFavorites inserts rows from ids alone, and
 * observeFavorites maps each favourite row to its attached listing. Database work runs on the io
 * scheduler.
 */
package app.store

import app.api.model.SearchState
import app.favorite.FavoriteDao
import app.favorite.FavoriteEntity
import app.remote.api.ListingApi
import app.listing5.Listing
import http.HttpCall
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The favourite listings: fetched by their ids from the listings search, kept in the listing table
 * and listed in listing_favorite_table.
 */
class FavoritesStore(private val listingApi: ListingApi, private val favoriteDao: FavoriteDao) {

    /**
     * Runs the search of [criteria] (ids of listings) and stores every listing found as a
     * favourite added now; the callback tells whether the search succeeded.
     */
    fun dispatch(criteria: SearchState, callback: (Boolean) -> Unit): HttpCall =
        listingApi.searchListings(criteria) { response ->
            val listings = response.body?.items
            // A failed status and a body without items both count as failure, so the callback gets
            // false and nothing is stored.
            if (!response.isSuccessful() || listings == null) {
                callback(false)
            } else {
                // One timestamp for the whole batch gives every favourite from this search the
                // same added time.
                val now = System.currentTimeMillis()
                // andThen subscribes to the insert only once the save completes; an error in
                // either step reaches the error handler, and the callback gets false.
                listingApi.saveListings(listings)
                    .andThen(favoriteDao.insert(ArrayList(listings.map { FavoriteEntity(now, it.id) })))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback(true) }, { callback(false) })
            }
        }

    /** Stores the listings of [listingIds] as favourites added now. */
    fun addFavorites(listingIds: List<String>): Completable {
        val now = System.currentTimeMillis()
        // Unlike dispatch, this saves no listing and runs no callback: the caller subscribes and
        // chooses the thread it observes on.
        return favoriteDao.insert(ArrayList(listingIds.map { FavoriteEntity(now, it) })).subscribeOn(Schedulers.io())
    }

    /** The favourite listings, again at each change of the favourites or of their listings. */
    fun observeFavorites(): Flowable<List<Listing>> =
        favoriteDao.get().map { rows -> rows.map { it.listingEntity.listing } }

    /**
     * Runs the search of [criteria] (ids of favourites) and stores the listings found; the
     * callback tells whether the search succeeded.
     */
    fun searchFavorites(criteria: SearchState, callback: (Boolean) -> Unit): HttpCall =
        listingApi.searchListings(criteria) { response ->
            val listings = response.body?.items
            if (!response.isSuccessful() || listings == null) {
                callback(false)
            } else {
                // The answer comes on the main thread, where Room may not write; the callback goes back there.
                listingApi.saveListings(listings).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback(true) }, { callback(false) })
            }
        }
}
