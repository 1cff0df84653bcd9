/*
 * Writes favourites through the local data source's DAOs on the io scheduler.
 */
package repository

import app.favorite.FavoriteEntity
import app.favorites.FavoriteSource
import app.listing.store.ListingEntity
import app.listing5.Listing
import datasource.FavoriteLocalDataSource
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * The favourites repository, reading and writing through its local data source.
 */
class FavoriteRepository(val localDataSource: FavoriteLocalDataSource) {

    /**
     * Stores the listing (listing_table) and makes it a favourite added now; the favourites'
     * stream then brings it in.
     */
    fun addFavorite(source: FavoriteSource, listing: Listing) {
        val now = System.currentTimeMillis()
        // andThen runs the favourite insert only after the listing save completes, and both rows
        // get the same timestamp. The subscription is not kept, so callers can neither cancel it
        // nor wait for it. The empty error handler drops any failure.
        localDataSource.listingDao.save(ListingEntity(listing.id, listing, now))
            .andThen(localDataSource.favoriteDao.insert(arrayListOf(FavoriteEntity(now, listing.id))))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    /** Removes the listing of [listingId] from the favourites. */
    fun removeFavorite(listingId: String): Completable =
        localDataSource.favoriteDao.delete(listOf(listingId)).subscribeOn(Schedulers.io())
}
