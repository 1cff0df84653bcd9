/*
 * Reusable Room statement that deletes one row of listing_table; the caller binds the id to its
 * single placeholder.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ListingDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM listing_table WHERE id = ?";
    }

    public ListingDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
