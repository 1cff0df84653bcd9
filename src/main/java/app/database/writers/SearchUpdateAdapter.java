/*
 * Shared statement that rewrites one search_table row, matched by its id in the WHERE clause;
 * SearchUpdateCallable binds all four placeholders.
 */
package app.database.writers;

import androidx.room.SharedSQLiteStatement;
import app.listing.store.SearchEntity;
import com.valrolio.android.database.ApplicationDatabase_Impl;

public final class SearchUpdateAdapter extends SharedSQLiteStatement {
    public final SearchDaoImpl owner;

    public SearchUpdateAdapter(SearchDaoImpl searchDaoImpl, ApplicationDatabase_Impl applicationDatabase) {
        super(applicationDatabase);
        this.owner = searchDaoImpl;
    }

    @Override
    public final String createQuery() {
        // OR ABORT stops this statement on a constraint conflict and leaves the row unchanged.
        return "UPDATE OR ABORT `search_table` SET `id` = ?,`search_criteria` = ?,`date_added` = ? WHERE `id` = ?";
    }
}
