/*
 * Updates one saved search in place when its Completable is subscribed, binding the entity by hand
 * onto the DAO's shared update statement.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import app.listing.store.SearchEntity;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchUpdateCallable implements Callable {
    public final SearchDaoImpl dao;
    public final SearchEntity entry;

    public SearchUpdateCallable(SearchDaoImpl searchDaoImpl, SearchEntity searchEntity) {
        this.dao = searchDaoImpl;
        this.entry = searchEntity;
    }

    @Override
    public final Object call() {
        SearchDaoImpl searchDaoImpl = this.dao;
        RoomDatabase roomDatabase = searchDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            SearchUpdateAdapter searchUpdateAdapter = searchDaoImpl.updateAdapter;
            SearchEntity searchEntity = this.entry;
            // Acquired inside the transaction and released in the inner finally, before the
            // transaction is marked successful.
            SupportSQLiteStatement acquire = searchUpdateAdapter.acquire();
            try {
                acquire.bindString(1, searchEntity.getId());
                acquire.bindString(2, searchUpdateAdapter.owner.converters.listingSearchCriteriaToString(searchEntity.getListingSearchCriteria()));
                acquire.bindLong(3, searchEntity.getDateAdded());
                // The same id fills both the SET value and the WHERE match, so the row keeps its
                // id. An id that has no row updates nothing and still commits.
                acquire.bindString(4, searchEntity.getId());
                acquire.executeUpdateDelete();
            } finally {
                searchUpdateAdapter.release(acquire);
            }
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
