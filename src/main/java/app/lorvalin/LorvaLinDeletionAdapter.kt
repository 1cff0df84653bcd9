/*
 * Room adapter that deletes the hidden listing row matching an entity's id; other fields are
 * ignored.
 */
package app.lorvalin

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Deletes hidden listings by their primary key.
 */
class LorvaLinDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<LorvaLinEntity>(database) {
    override fun createQuery(): String = "DELETE FROM `listing_hidden_table` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: LorvaLinEntity) {
        // Index 1 fills the only ? placeholder; SQLite parameter indexes start at 1.
        statement.bindString(1, entity.id)
    }
}
