/*
 * Maps every row of a prepared search_table query to a SearchEntity, turning the criteria column
 * back into an object with the DAO's Converters; SearchDaoImpl.findAll runs it through a Single.
 */
package app.database.writers;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import app.listing.store.SearchEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SearchQuery implements Callable {
    public final SearchDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SearchQuery(SearchDaoImpl searchDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = searchDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        SearchDaoImpl searchDaoImpl = this.dao;
        Cursor query = DBUtil.query(searchDaoImpl.database, this.statement, false);
        try {
            // Column positions are looked up by name once, before the loop, and reused for each
            // row.
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int criteriaIndex = CursorUtil.getColumnIndex(query, "search_criteria");
            int dateAddedIndex = CursorUtil.getColumnIndex(query, "date_added");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new SearchEntity(query.getString(idIndex), searchDaoImpl.converters.fromListingSearchCriteriaString(query.getString(criteriaIndex)), query.getLong(dateAddedIndex)));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even if a row fails to convert.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call keeps the query usable for a second subscription to
        // the same Single.
        this.statement.release();
    }
}
