package app.conversion

import app.listing.data.ListingDaos
import app.listing5.Listing
import app.lorvalin.LorvaLinEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy

/**
 * The hidden listings (listing_hidden_table, each with its listing_table row), kept in the listing
 * tables, as the home list and the search results read them.
 */
class ConversionRepository(@JvmField val daos: ListingDaos) {

    /**
     * The hidden listings' rows from the DAO, as an RxJava 2 stream that emits on each change.
     */
    private fun rows() = Observable.fromPublisher(daos.lorvaLinDao.getAll().toFlowable(BackpressureStrategy.LATEST))

    /**
     * The hidden listings, emitted again each time the table changes.
     */
    fun observe(): Observable<List<Listing>> =
        rows()
            .map { rows -> rows.map { it.listingEntity.listing } }

    /**
     * The ids of the hidden listings, emitted again each time the table changes.
     */
    fun getLorvaLinIds(): Observable<List<String>> =
        rows()
            .map { rows -> rows.map { it.lorvaLinEntity.id } }

    /**
     * The hidden listings, each with the time it was hidden, emitted again each time the table
     * changes; the hidden listings screen maps them to its rows.
     */
    operator fun invoke(): Observable<List<Pair<Listing, Long>>> =
        rows()
            .map { rows -> rows.map { it.listingEntity.listing to it.lorvaLinEntity.dateAdded } }

    /**
     * Shows the listings with these ids again: their rows leave listing_hidden_table.
     */
    fun fetchState(ids: List<String>): Completable =
        Completable.fromPublisher(daos.lorvaLinDao.removeAll(ids.map { LorvaLinEntity(it, 0L) }).toFlowable<Any>())

    /**
     * Shows every hidden listing again: listing_hidden_table is emptied.
     */
    fun clear(): Completable = Completable.fromPublisher(daos.lorvaLinDao.clear().toFlowable<Any>())
}
