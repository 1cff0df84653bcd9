/*
 * Typed base for deletion statements that reuses the statement handling of SharedSQLiteStatement.
 */
package app.db;

@lang.InjectableBinding
public abstract class EntityDeletionAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
