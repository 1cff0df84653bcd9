/*
 * Binds the constant 1 and a project id to the DAO's updateStatement and runs it in a transaction
 * when its Completable is subscribed.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProjectFlagCallable implements Callable {
    public final ProjectDaoImpl dao;
    public final String id;

    public ProjectFlagCallable(ProjectDaoImpl projectDaoImpl, String id) {
        this.dao = projectDaoImpl;
        this.id = id;
    }

    @Override
    public final Object call() {
        ProjectDaoImpl projectDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = projectDaoImpl.updateStatement;
        RoomDatabase roomDatabase = projectDaoImpl.database;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // The first placeholder always gets the constant 1; only the id changes between calls.
        acquire.bindLong(1, 1);
        acquire.bindString(2, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return null;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Released after the transaction has ended, on success or failure, so the next call
            // can reuse the shared statement.
            sharedSQLiteStatement.release(acquire);
        }
    }
}
