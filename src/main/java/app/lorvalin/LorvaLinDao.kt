/*
 * Hidden listing table operations as RxJava 3 types: writes and clear complete or fail, and getAll
 * emits hidden rows with their listings.
 */
package app.lorvalin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Room DAO for listing_hidden_table, the listings the user hid.
 */
interface LorvaLinDao {
    fun insertAll(lorvaLinEntities: ArrayList<LorvaLinEntity>): Completable

    fun removeAll(lorvaLinEntities: List<LorvaLinEntity>): Completable

    fun getAll(): Observable<List<LorvaLinAndListingEntity>>

    fun clear(): Completable
}
