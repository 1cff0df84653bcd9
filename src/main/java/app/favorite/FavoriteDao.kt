/*
 * Declares the favourites operations as Rx types: a single lookup, bulk insert and delete as
 * completables that run their work when subscribed, and a stream of all favourites.
 */
package app.favorite

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromCallable

/**
 * Room DAO for listing_favorite_table; each favorite is read with its listing from listing_table.
 */
interface FavoriteDao {
    fun observeFavorite(id: String): Single<FavoriteWithListing>

    fun insert(list: ArrayList<FavoriteEntity>): CompletableFromCallable

    fun delete(list: List<String>): CompletableFromCallable

    fun get(): Flowable<List<FavoriteWithListing>>
}
