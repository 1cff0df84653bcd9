/*
 * Inserts entities through one shared statement, taken with acquire and handed back with release.
 * A subclass fills the statement's parameters for each entity in bind.
 */
package app.db;

import java.util.ArrayList;

@lang.InjectableBinding
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {

    /**
     * Bind database statement
     * @param preparedStatement sqlite database statement
     * @param t entity to bind
     */
    public abstract void bind(sqlite.SupportSQLiteStatement preparedStatement, T t);

    /**
     * Inserts [t]
     */
    public final void insert(T t) {
        sqlite.SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, t);
            statement.executeInsert();
        } finally {
            // Runs in finally, so the statement is released even when bind or executeInsert
            // throws.
            release(statement);
        }
    }

    /**
     * Inserts all entities
     */
    public final void insertAll(ArrayList arrayList) {
        sqlite.SupportSQLiteStatement statement = acquire();
        try {
            // The same statement is rebound and run for each item. An empty list inserts nothing,
            // and an exception ends the loop after the rows already inserted.
            for (Object item : arrayList) {
                bind(statement, (T) item);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }

    public EntityInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
