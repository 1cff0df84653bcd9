/*
 * Runs the DAO's shared flag statement with a key and a value inside a transaction when its
 * Completable is subscribed.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProjectFieldUpdateCallable implements Callable {
    public final ProjectDaoImpl dao;
    public final String key;
    public final String value;

    public ProjectFieldUpdateCallable(ProjectDaoImpl projectDaoImpl, String key, String value) {
        this.dao = projectDaoImpl;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object call() {
        ProjectDaoImpl projectDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = projectDaoImpl.flagStatement;
        RoomDatabase roomDatabase = projectDaoImpl.database;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // The key goes to placeholder 1 and the value to placeholder 2, even though updateField
        // receives the value first; keep this order in step with the statement's SQL.
        acquire.bindString(1, this.key);
        acquire.bindString(2, this.value);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // The update commits only when it finishes without throwing; an exception skips
                // this step and endTransaction rolls back.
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
