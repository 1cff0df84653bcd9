/*
 * Writes FavoriteEntity rows into listing_favorite_table through Room's prepared insert statement.
 */
package app.favorite

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Inserts favorites; OR REPLACE keeps one row per listing id.
 */
class FavoriteInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<FavoriteEntity>(database) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `listing_favorite_table` (`id`,`date_added`) VALUES (?,?)"

    /**
     * SQLite placeholders are 1-based: the id goes to 1 and date_added to 2, matching the column
     * order of the query.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
        statement.bindString(1, entity.id)
        statement.bindLong(2, entity.dateAdded)
    }
}
