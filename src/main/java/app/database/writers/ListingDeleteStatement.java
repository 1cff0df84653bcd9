package app.database.writers;

import app.db.RoomDatabase;
import app.db.SharedSQLiteStatement;

/**
 * Removes one listing by its id.
 */
public final class ListingDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM listing_table WHERE id = ?";
    }

    public ListingDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
