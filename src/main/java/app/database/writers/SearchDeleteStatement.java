/*
 * Reusable Room statement that removes one saved search; the caller binds the id to its only
 * placeholder.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM search_table WHERE id = ?";
    }

    public SearchDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
