/*
 * Room adapter that writes a hidden listing's id and date_added, replacing any existing row with
 * that id.
 */
package app.lorvalin

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Inserts hidden listings; OR REPLACE keeps one row per listing id.
 */
class LorvaLinInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<LorvaLinEntity>(database) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `listing_hidden_table` (`id`,`date_added`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: LorvaLinEntity) {
        // Bind indexes follow the column list: id at 1, date_added at 2.
        statement.bindString(1, entity.id)
        statement.bindLong(2, entity.dateAdded)
    }
}
