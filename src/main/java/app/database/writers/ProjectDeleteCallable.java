/*
 * Deletes one project through the DAO's shared delete statement when its Completable is
 * subscribed.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProjectDeleteCallable implements Callable {
    public final ProjectDaoImpl dao;
    public final String id;

    public ProjectDeleteCallable(ProjectDaoImpl projectDaoImpl, String id) {
        this.dao = projectDaoImpl;
        this.id = id;
    }

    @Override
    public final Object call() {
        ProjectDaoImpl projectDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = projectDaoImpl.deleteStatement;
        RoomDatabase roomDatabase = projectDaoImpl.database;
        // Acquired outside the transaction and released in the outer finally, so the statement
        // returns to the DAO even when beginTransaction fails.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindString(1, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marking success before endTransaction commits the delete. If executeUpdateDelete
                // throws, this step is skipped and the transaction rolls back. The null return is
                // what the Completable expects.
                roomDatabase.setTransactionSuccessful();
                return null;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(acquire);
        }
    }
}
