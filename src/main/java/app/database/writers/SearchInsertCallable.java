/*
 * Inserts or replaces one saved search through the DAO's insert adapter when its Completable is
 * subscribed.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import app.listing.store.SearchEntity;
import java.util.concurrent.Callable;

public final class SearchInsertCallable implements Callable {
    public final SearchDaoImpl dao;
    public final SearchEntity entry;

    public SearchInsertCallable(SearchDaoImpl searchDaoImpl, SearchEntity searchEntity) {
        this.dao = searchDaoImpl;
        this.entry = searchEntity;
    }

    @Override
    public final Object call() {
        SearchDaoImpl searchDaoImpl = this.dao;
        RoomDatabase roomDatabase = searchDaoImpl.database;
        // The transaction commits only if the insert returns normally; otherwise endTransaction
        // rolls it back and the exception reaches the Completable.
        roomDatabase.beginTransaction();
        try {
            searchDaoImpl.insertAdapter.insert(this.entry);
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
