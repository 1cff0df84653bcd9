/*
 * Writes a ListingEntity as one row of listing_table through Room's insertion adapter. It binds
 * the id, then the listing turned into a string by the DAO's converter, then date_added, in the
 * column order of the query.
 */
package app.database.writers

import app.listing.store.ListingEntity
import dao.ListingDaoImpl
import com.valrolio.android.database.ApplicationDatabase_Impl
import com.valrolio.android.database.converters.Converters

class ListingInsertionAdapter(
    val dao: ListingDaoImpl,
    database: ApplicationDatabase_Impl
) : androidx.room.EntityInsertionAdapter<ListingEntity>(database) {
    /**
     * With OR REPLACE, a row that conflicts on a unique constraint replaces the stored one instead
     * of making the insert fail.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `listing_table` (`id`,`details`,`date_added`) VALUES (?,?,?)"

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, value: ListingEntity) {

        val __tmp: String = value.id
        statement.bindString(1, __tmp)

        val _tmp: String = (dao.converters as Converters).listingToString(value.listing)
        statement.bindString(2, _tmp)

        val __tmp_1: Long = value.dateAdded
        statement.bindLong(3, __tmp_1)
    }
}
