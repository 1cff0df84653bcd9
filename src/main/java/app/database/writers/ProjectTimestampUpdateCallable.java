/*
 * Runs the DAO's shared timestamp statement with an id, a timestamp and a value inside one
 * transaction when its Completable is subscribed.
 */
package app.database.writers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProjectTimestampUpdateCallable implements Callable {
    public final ProjectDaoImpl dao;
    public final String id;
    public final long timestamp;
    public final String value;

    /**
     * The argument order differs from updateTimestamp, which takes the timestamp first and the id
     * last; ProjectDaoImpl reorders them when it builds this object.
     */
    public ProjectTimestampUpdateCallable(ProjectDaoImpl projectDaoImpl, String id, long timestamp, String value) {
        this.dao = projectDaoImpl;
        this.id = id;
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public final Object call() {
        ProjectDaoImpl projectDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = projectDaoImpl.timestampStatement;
        RoomDatabase roomDatabase = projectDaoImpl.database;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // Binds the id at 1, the timestamp at 2 and the value at 3; any change must follow the
        // statement's placeholders.
        acquire.bindString(1, this.id);
        acquire.bindLong(2, this.timestamp);
        acquire.bindString(3, this.value);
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
            sharedSQLiteStatement.release(acquire);
        }
    }
}
