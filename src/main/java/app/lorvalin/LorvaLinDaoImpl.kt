/*
 * Implements LorvaLinDao over listing_hidden_table with Room and RxJava. Inserts and deletes go
 * through adapters inside a transaction, and reads come back as an Observable that re-queries when
 * either table changes. fillListingEntities fills an id-to-ListingEntity map from listing_table.
 * Writes are wrapped in Completable.fromCallable, so nothing touches the database until the
 * Completable is subscribed.
 */
package app.lorvalin

import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import app.listing.store.ListingEntity
import com.valrolio.android.database.ApplicationDatabase_Impl
import com.valrolio.android.database.converters.Converters
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class LorvaLinDaoImpl(@JvmField val database: ApplicationDatabase_Impl) :
    LorvaLinDao {
    val converters = Converters()
    @JvmField val insertionAdapter: LorvaLinInsertionAdapter
    val deletionAdapter: LorvaLinDeletionAdapter

    init {
        this.insertionAdapter = LorvaLinInsertionAdapter(database)
        this.deletionAdapter = LorvaLinDeletionAdapter(database)
    }

    override fun insertAll(lorvaLinEntities: ArrayList<LorvaLinEntity>): Completable {
        return Completable.fromCallable {
            // One transaction means a failure partway through leaves none of the batch inserted.
            database.runInTransaction { insertionAdapter.insert(lorvaLinEntities) }
        }
    }

    override fun removeAll(lorvaLinEntities: List<LorvaLinEntity>): Completable {
        return Completable.fromCallable {
            database.runInTransaction { deletionAdapter.handleMultiple(lorvaLinEntities) }
        }
    }

    override fun getAll(): Observable<List<LorvaLinAndListingEntity>> {
        val sql = "SELECT * FROM listing_hidden_table ORDER BY date_added DESC"
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        // The true flag makes Room run the query in a transaction, and changes to either named
        // table trigger a fresh emission, newest date_added first.
        return RxRoom.createObservable(this.database,
            true,
            arrayOf("listing_table",
                "listing_hidden_table"),
            HiddenListingsCallable(this, statement))
    }

    override fun clear(): Completable {
        return Completable.fromCallable(ClearHiddenListingsCallable(this@LorvaLinDaoImpl))
    }

    /**
     * Fills values in place for keys already in the map, and keys with no matching listing_table
     * row keep their current value.
     */
    fun fillListingEntities(map: ArrayMap<String,
            ListingEntity?>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // large key sets are fetched in chunks
        if (map.size > 999) {
            recursiveFetchArrayMap(map, false) { fillListingEntities(it) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`details`,`date_added` FROM `listing_table` WHERE `id` IN (")
        val _inputSize = keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _argCount = 0 + _inputSize
        val _stmt = RoomSQLiteQuery.acquire(_sql, _argCount)
        // SQLite bind indexes start at 1, so three keys bind to slots 1, 2 and 3 of IN (?,?,?).
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor = query(database, _stmt, false)
        try {
            val _itemKeyIndex = getColumnIndex(_cursor, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getString(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    // Positions 0, 1 and 2 rely on the SELECT listing id, details and date_added
                    // in that order.
                    val _tmpId = _cursor.getString(0)
                    val _tmp = _cursor.getString(1)
                    val _tmpJson = converters.fromListingString(_tmp)
                    val _tmpDateAdded = _cursor.getLong(2)
                    val _item_1 = ListingEntity(_tmpId, _tmpJson, _tmpDateAdded)
                    map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }
}
