/*
 * Declares the listing store as Rx calls: saves and deletes complete without a value; reads stream
 * all listings or fetch one.
 */
package storage

import app.listing5.Listing
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * The listings kept on the device.
 */
interface ListingRepository {

    fun saveListings(list: List<Listing>): Completable

    fun deleteListings(list: List<String>): Completable

    fun observeListings(): Flowable<List<Listing>>

    fun getListing(listingId: String): Maybe<Listing>
}
