package app.db;

/**
 * Gives access to the underlying database handle.
 */
public interface DatabaseHolder {
    /**
     * Returns the handle held by the implementing object.
     */
    sqlite.DatabaseHandle getDatabase();
}
