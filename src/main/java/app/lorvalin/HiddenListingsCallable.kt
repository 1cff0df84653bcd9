/*
 * Loads hidden listings joined with their listing rows in two passes over one cursor. The first
 * pass collects the distinct ids into a map, dao.fillListingEntities fills that map with listing
 * entities, and the second pass pairs each hidden row with its entity.
 */
package app.lorvalin

import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.listing.store.ListingEntity
import java.util.concurrent.Callable

/**
 * Reads the hidden rows of the query, each with its listing. Every hidden row needs its listing
 * row: one without it throws.
 */
class HiddenListingsCallable(val dao: LorvaLinDaoImpl, val statement: RoomSQLiteQuery) :
    Callable<List<LorvaLinAndListingEntity>> {

    override fun call(): List<LorvaLinAndListingEntity> {
        val cursor = query(dao.database, statement, true)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val dateAddedIndex = getColumnIndexOrThrow(cursor, "date_added")
            // First pass gathers the ids, so the listings are read in one query.
            val listings = ArrayMap<String, ListingEntity?>()
            while (cursor.moveToNext()) {
                // Map keys dedupe: ids a, b, a make a two-key map, yet the second pass still
                // yields three results.
                listings.put(cursor.getString(idIndex), null)
            }
            // Rewinds to before the first row so the next moveToNext loop starts at row 0.
            cursor.moveToPosition(-1)
            dao.fillListingEntities(listings)
            val result = ArrayList<LorvaLinAndListingEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
                val id = cursor.getString(idIndex)
                // A missing entity throws IllegalStateException through error(), failing the whole
                // read.
                val listing = listings.get(id) ?: error("No listing_table row for hidden listing $id")
                result.add(LorvaLinAndListingEntity(LorvaLinEntity(id, cursor.getLong(dateAddedIndex)), listing))
            }
            return result
        } finally {
            cursor.close()
        }
    }

    /**
     * The Observable runs call again on each table change, so the query is released only here.
     */
    protected fun finalize() {
        statement.release()
    }
}
