package app.conversion

import app.listing.data.ListingDaos
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy

/**
 * The hidden listings, kept in the listing tables.
 */
class ConversionRepository(@JvmField val daos: ListingDaos) {

    /**
     * Emits the ids of the hidden listings on every change of the table.
     */
    fun observe(): Observable<Set<String>> =
        Observable.fromPublisher(daos.lorvaLinDao.getAll().toFlowable(BackpressureStrategy.LATEST))
            .map { rows -> rows.map { it.lorvaLinEntity.id }.toSet() }
}
