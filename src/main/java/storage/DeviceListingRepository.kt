package storage

import androidx.room.RxRoom
import app.listing.store.ListingEntity
import app.listing5.Listing
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.database.converters.Converters
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.util.concurrent.Callable

/**
 * The listings kept on the device: the application database's listing_table (id, details as JSON,
 * date_added). Saving goes through the listing DAO; reads follow the table's changes.
 */
class DeviceListingRepository(private val database: ApplicationDatabase) : ListingRepository {

    private val converters = Converters()

    override fun saveListings(list: List<Listing>): Completable =
        database.listingDao().saveAll(ArrayList(list.map { ListingEntity(it.id, it, System.currentTimeMillis()) }))

    override fun deleteListings(list: List<String>): Completable = Completable.fromAction {
        for (id in list) database.openHelper.writableDatabase.delete("listing_table", "id = ?", arrayOf(id))
    }

    override fun observeListings(): Flowable<List<Listing>> =
        RxRoom.createFlowable(database, false, arrayOf("listing_table"), Callable { read("SELECT details FROM listing_table ORDER BY date_added DESC") })

    override fun getListing(listingId: String): Maybe<Listing> =
        Maybe.fromCallable { read("SELECT details FROM listing_table WHERE id = ?", listingId).firstOrNull() }

    private fun read(sql: String, vararg args: String): List<Listing> =
        database.query(sql, args).use { cursor ->
            val listings = ArrayList<Listing>()
            while (cursor.moveToNext()) listings.add(converters.fromListingString(cursor.getString(0)))
            listings
        }
}
