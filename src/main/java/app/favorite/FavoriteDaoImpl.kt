package app.favorite

import app.database.tasks.DeleteTask
import app.database.tasks.InsertTask
import app.database.tasks.ObservableQueryTask
import app.database.tasks.SingleQueryTask
import app.listing.store.ListingEntity
import app.support.AppHelper
import com.valrolio.android.database.ApplicationDatabase_Impl
import com.valrolio.android.database.converters.Converters

class FavoriteDaoImpl(val database: ApplicationDatabase_Impl) : FavoriteDao {

    val converters = Converters()
    val insertionAdapter = FavoriteInsertionAdapter(database)

    /**
     * Binds the id to the single placeholder at index 1.
     */
    override fun observeFavorite(id: String): Cf.a_2<FavoriteAndListingEntity> {
        val query = i2.y_2.m(1, "SELECT * FROM listing_favorite_table WHERE id = ?")
        query.w(1, id)
        return app.db.C_2.b(SingleQueryTask(this, query, 1))
    }

    override fun insert(list: ArrayList<FavoriteEntity>): xf.g_2 {
        val task = InsertTask(1, this, list)
        return xf.g_2(task)
    }

    override fun delete(list: List<String>): xf.g_2 {
        val task = DeleteTask(this, list, 1)
        return xf.g_2(task)
    }

    /**
     * Fills each entry of the map with the listing whose id matches its key; an empty map returns
     * at once.
     */
    fun fetchListingRelationship(map: v.a_2<String, ListingEntity>) {
        val keys = map.keys
        if (map.isEmpty()) {
            return
        }
        // Large key sets are fetched recursively in smaller batches.
        if (map.size > 999) {
            Ce.d_2.n(map, false) { batch -> fetchListingRelationship(batch) }
            return
        }
        val builder = StringBuilder("SELECT `id`,`details`,`date_added` FROM `listing_table` WHERE `id` IN (")
        val count = map.size
        // One placeholder per key; bind indexes start at 1 and follow key order.
        AppHelper.appendPlaceholders(count, builder)
        val query = i2.y_2.m(count, builder.append(")").toString())
        var index = 1
        for (key in keys) {
            query.w(index, key)
            index++
        }
        val cursor = Bh.z_2.m(database, query, false)
        try {
            val idColumn = n2.a_2.a(cursor, "id")
            // If the result has no id column, nothing is filled and the cursor is still closed by
            // finally.
            if (idColumn == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getString(idColumn)
                // Rows whose id is not a key in the map are skipped.
                if (map.containsKey(key)) {
                    val listingId = cursor.getString(0)
                    val details = converters.fromListingString(cursor.getString(1))
                    val dateAdded = cursor.getLong(2)
                    map[key] = ListingEntity(listingId, details, dateAdded)
                }
            }
        } finally {
            // Closed in finally so early returns and conversion errors never leak the cursor.
            cursor.close()
        }
    }

    override fun get(): yf.f_2<List<FavoriteAndListingEntity>> {
        val query = i2.y_2.m(0, "SELECT * FROM listing_favorite_table")
        // Both tables are watched, so a change to either one re-runs the query.
        val tables = arrayOf("listing_table", "listing_favorite_table")
        val task = ObservableQueryTask(this, query, 1)
        return app.db.C_2.a(database, true, tables, task)
    }
}
