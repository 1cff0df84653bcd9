/*
 * Callable with two jobs, selected by kind. One branch inserts a single listing through a listing
 * DAO; the other deletes one saved search by id using the search DAO's shared statement. Each
 * branch casts owner and argument differently, so the pair given to the constructor must match the
 * kind.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import app.listing.store.ListingEntity;
import dao.ListingDaoImpl;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchTaskCallable implements Callable {
    /**
     * A ListingEntity for kind 0, or an id String for the delete branch.
     */
    public final Object argument;
    public final int kind;
    public final Object owner;

    public SearchTaskCallable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // kind 0 inserts a listing, any other kind deletes a search by id
        switch (this.kind) {
            case 0:
                // With kind 0, the owner is the listing DAO and the argument the listing to insert.
                ListingDaoImpl listingDao = (ListingDaoImpl) this.owner;
                RoomDatabase roomDatabase = listingDao.database;
                roomDatabase.beginTransaction();
                try {
                    listingDao.insertionAdapter.insert((ListingEntity) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return null;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                SearchDaoImpl searchDaoImpl = (SearchDaoImpl) this.owner;
                SharedSQLiteStatement sharedSQLiteStatement = searchDaoImpl.deleteStatement;
                RoomDatabase searchDatabase = searchDaoImpl.database;
                // The shared statement is taken before the transaction and returned in the outer
                // finally, so it is freed even when the transaction cannot start.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindString(1, (String) this.argument);
                try {
                    searchDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // Reached only when the delete did not throw; deleting an id that has no
                        // row still succeeds and commits.
                        searchDatabase.setTransactionSuccessful();
                        return null;
                    } finally {
                        searchDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
        }
    }
}
