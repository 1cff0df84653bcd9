/*
 * Room data access for favorites. Reads on listing_favorite_table are prepared as RoomSQLiteQuery
 * objects and handed to task classes, which RxRoom wraps as a Single or a Flowable. Inserts and
 * deletes are wrapped as completables that run their task only when subscribed.
 * fetchListingRelationship fills a map keyed by listing id with rows from listing_table, and
 * splits key sets above 999 into batches. Each task receives this DAO instance together with its
 * query or list.
 */
package app.favorite

import app.database.writers.DeleteIdsTask as DeleteTask
import app.database.writers.ProjectTask as InsertTask
import app.database.writers.ProjectSummaryTask as ObservableQueryTask
import app.database.writers.ProjectSummaryFirstTask as SingleQueryTask
import app.listing.store.ListingEntity
import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.recursiveFetchArrayMap
import com.valrolio.android.database.ApplicationDatabase_Impl
import com.valrolio.android.database.converters.Converters
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromCallable

class FavoriteDaoImpl(@JvmField val database: ApplicationDatabase_Impl) : FavoriteDao {

    /**
     * Turns the stored details string back into the listing's details value in
     * fetchListingRelationship.
     */
    val converters = Converters()
    @JvmField val insertionAdapter = FavoriteInsertionAdapter(database)

    override fun observeFavorite(id: String): Single<FavoriteWithListing> {
        // The 1 is the number of bind arguments; the id below fills the single placeholder.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM listing_favorite_table WHERE id = ?", 1)
        query.bindString(1, id)
        return RxRoom.createSingle(SingleQueryTask(this, query, 1)) as Single<FavoriteWithListing>
    }

    override fun insert(list: ArrayList<FavoriteEntity>): CompletableFromCallable {
        // Nothing is written at this point; CompletableFromCallable runs the task on each
        // subscription.
        val task = InsertTask(1, this, list)
        return CompletableFromCallable(task)
    }

    override fun delete(list: List<String>): CompletableFromCallable {
        // Same pattern as insert: the delete task runs only when the returned completable is
        // subscribed.
        val task = DeleteTask(this, list, 1)
        return CompletableFromCallable(task)
    }

    /**
     * Replaces the value of each map key that matches an id in listing_table with a freshly built
     * ListingEntity; keys with no matching row keep their current value.
     */
    fun fetchListingRelationship(map: ArrayMap<String, ListingEntity>) {
        val keys = map.keys
        // Returning early avoids building an empty IN () clause.
        if (map.isEmpty()) {
            return
        }
        // Large key sets are fetched recursively in smaller batches.
        if (map.size > 999) {
            // Each batch comes back through this same method, so every batch ends up at or under
            // the limit.
            recursiveFetchArrayMap(map, false) { batch -> fetchListingRelationship(batch) }
            return
        }
        // The column order id, details, date_added is what the fixed indices 0, 1 and 2 read
        // below.
        val builder = StringBuilder("SELECT `id`,`details`,`date_added` FROM `listing_table` WHERE `id` IN (")
        val count = map.size
        // With 3 keys this appends ?,?,? and gives the query IN (?,?,?) with 3 arguments.
        appendPlaceholders(builder, count)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count)
        // Bind positions are 1-based and follow the map's key order.
        var index = 1
        for (key in keys) {
            query.bindString(index, key)
            index++
        }
        val cursor = query(database, query, false)
        try {
            val idColumn = getColumnIndex(cursor, "id")
            // Without an id column nothing is filled, and the finally block still closes the
            // cursor.
            if (idColumn == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getString(idColumn)
                // Only rows whose id is a key in this map are copied into it.
                if (map.containsKey(key)) {
                    val listingId = cursor.getString(0)
                    val details = converters.fromListingString(cursor.getString(1))
                    val dateAdded = cursor.getLong(2)
                    map[key] = ListingEntity(listingId, details, dateAdded)
                }
            }
        } finally {
            // Runs on every exit, including the early return and any exception thrown by the
            // converter.
            cursor.close()
        }
    }

    override fun get(): Flowable<List<FavoriteWithListing>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM listing_favorite_table", 0)
        // A change in either table makes RxRoom run the task again and emit a new list.
        val tables = arrayOf("listing_table", "listing_favorite_table")
        val task = ObservableQueryTask(this, query, 1)
        // true runs the task inside a transaction, so favorites and their listings are read
        // together.
        return RxRoom.createFlowable(database, true, tables, task)
    }
}
