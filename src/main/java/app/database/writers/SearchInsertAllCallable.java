/*
 * Inserts a list of searches through the DAO's insert adapter when its Completable is subscribed.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SearchInsertAllCallable implements Callable {
    public final SearchDaoImpl dao;
    public final ArrayList entries;

    public SearchInsertAllCallable(SearchDaoImpl searchDaoImpl, ArrayList entries) {
        this.dao = searchDaoImpl;
        this.entries = entries;
    }

    @Override
    public final Object call() {
        SearchDaoImpl searchDaoImpl = this.dao;
        RoomDatabase roomDatabase = searchDaoImpl.database;
        // All entries share one transaction, so a failure on any one of them leaves none saved; an
        // empty list commits nothing.
        roomDatabase.beginTransaction();
        try {
            searchDaoImpl.insertAdapter.insert(this.entries);
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
