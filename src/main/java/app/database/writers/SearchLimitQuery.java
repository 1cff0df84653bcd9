/*
 * Reads the rows of a prepared search_table query into a list of SearchEntity, decoding the stored
 * criteria with the DAO's Converters. SearchDaoImpl uses it for observeLatest, so it may run once
 * per table change.
 */
package app.database.writers;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import app.listing.store.SearchEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SearchLimitQuery implements Callable {
    public final SearchDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SearchLimitQuery(SearchDaoImpl searchDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = searchDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        SearchDaoImpl searchDaoImpl = this.dao;
        Cursor query = DBUtil.query(searchDaoImpl.database, this.statement, false);
        try {
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int criteriaIndex = CursorUtil.getColumnIndex(query, "search_criteria");
            int dateAddedIndex = CursorUtil.getColumnIndex(query, "date_added");
            // Sized from the cursor count; an empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new SearchEntity(query.getString(idIndex), searchDaoImpl.converters.fromListingSearchCriteriaString(query.getString(criteriaIndex)), query.getLong(dateAddedIndex)));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is not released in call because the Flowable may call again; it goes back to
        // Room's pool only when this object is collected.
        this.statement.release();
    }
}
