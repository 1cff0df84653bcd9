/*
 * Deletes run one reusable compiled statement per id inside a single transaction. Reads run raw
 * queries on the details column of listing_table and turn each row's string back into a Listing
 * through Converters. The flowable and the single lookup both go through read(), which closes the
 * cursor and releases the query.
 */
package storage

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.database.writers.ListingDeleteStatement
import app.listing.store.ListingEntity
import app.listing5.Listing
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.database.converters.Converters
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * The listings kept on the device in the Room database's listing_table: saved through its listing
 * DAO, each with the time it was stored.
 */
class RoomListingRepository(private val database: ApplicationDatabase) : ListingRepository {

    private val converters = Converters()

    private val deleteStatement = ListingDeleteStatement(database)

    override fun saveListings(list: List<Listing>): Completable {
        // One timestamp for the whole batch, so every listing saved together carries the same
        // stored time.
        val now = System.currentTimeMillis()
        return database.listingDao().saveAll(ArrayList(list.map { ListingEntity(it.id, it, now) }))
    }

    /**
     * All ids are deleted in one transaction: if any delete throws, the transaction is rolled back
     * and the Completable errors. An empty list runs an empty transaction.
     */
    override fun deleteListings(list: List<String>): Completable = Completable.fromAction {
        database.runInTransaction {
            for (id in list) {
                // The statement is acquired and released for each id, so it goes back to the pool
                // even when the delete throws.
                val statement = deleteStatement.acquire()
                statement.bindString(1, id)
                try {
                    statement.executeUpdateDelete()
                } finally {
                    deleteStatement.release(statement)
                }
            }
        }
    }

    /**
     * The false runs the query outside a transaction; the flowable runs it again whenever
     * listing_table is invalidated.
     */
    override fun observeListings(): Flowable<List<Listing>> =
        RxRoom.createFlowable(database, false, arrayOf("listing_table")) {
            read(RoomSQLiteQuery.acquire("SELECT `details` FROM `listing_table`", 0))
        }

    override fun getListing(listingId: String): Maybe<Listing> = Maybe.fromCallable {
        val query = RoomSQLiteQuery.acquire("SELECT `details` FROM `listing_table` WHERE `id` = ?", 1)
        query.bindString(1, listingId)
        // Null when no row matches, so the Maybe completes without a value.
        read(query).firstOrNull()
    }

    /**
     * Reads column 0 of every row as a listing string. The finally both closes the cursor and
     * returns the query to Room's pool, so callers must not reuse the query afterwards.
     */
    private fun read(query: RoomSQLiteQuery): List<Listing> {
        val cursor = database.query(query)
        try {
            val listings = ArrayList<Listing>()
            while (cursor.moveToNext()) {
                listings.add(converters.fromListingString(cursor.getString(0)))
            }
            return listings
        } finally {
            cursor.close()
            query.release()
        }
    }
}
