/*
 * Callable with two jobs, picked by kind. Kind 0 inserts a list of listings through a
 * ListingDaoImpl's insertion adapter in one transaction. Other kinds run a search_table query for
 * a SearchDaoImpl and map the rows to SearchEntity objects. The owner and argument fields are cast
 * to match the kind, so the caller must pair them; for example, SearchDaoImpl passes kind 1 with
 * itself and a RoomSQLiteQuery.
 */
package app.database.writers;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.listing.store.SearchEntity;
import dao.ListingDaoImpl;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SearchQueryTaskCallable implements Callable {
    /**
     * An ArrayList of listings for kind 0, and a RoomSQLiteQuery otherwise.
     */
    public final Object argument;
    public final int kind;
    public final Object owner;

    public SearchQueryTaskCallable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // kind 0 inserts listings, any other kind reads all saved searches
        switch (this.kind) {
            case 0:
                ListingDaoImpl listingDao = (ListingDaoImpl) this.owner;
                RoomDatabase roomDatabase = listingDao.database;
                // One transaction covers the whole list, so either every listing is inserted or,
                // if one throws, none are kept.
                roomDatabase.beginTransaction();
                try {
                    listingDao.insertionAdapter.insert((ArrayList) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return null;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                SearchDaoImpl searchDaoImpl = (SearchDaoImpl) this.owner;
                Cursor query = DBUtil.query(searchDaoImpl.database, (RoomSQLiteQuery) this.argument, false);
                try {
                    int idIndex = CursorUtil.getColumnIndex(query, "id");
                    int criteriaIndex = CursorUtil.getColumnIndex(query, "search_criteria");
                    int dateAddedIndex = CursorUtil.getColumnIndex(query, "date_added");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new SearchEntity(query.getString(idIndex), searchDaoImpl.converters.fromListingSearchCriteriaString(query.getString(criteriaIndex)), query.getLong(dateAddedIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 1 releases its query to Room's pool here. Kind 0 holds a list, which needs no
        // release, and falls through to the default finalize.
        switch (this.kind) {
            case 1:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
