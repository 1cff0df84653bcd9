/*
 * Abstract set of schema callbacks run against a driver Connection. They cover creating and
 * dropping all tables, hooks around creation, opening and migration, and schema validation that
 * returns a ValidationResult. Each instance carries a schema version and two identity hashes.
 */
package app.db;

/**
 * Schema callbacks, identified by version and identity hashes.
 */
public abstract class RoomOpenHelperDelegate implements OpenCallbacks {

    public final int version;

    public final String identityHash;

    public final String legacyIdentityHash;

    public abstract void createAllTables(driver.Connection connection);

    public abstract void dropAllTables(driver.Connection connection);

    public abstract void onCreate(driver.Connection connection);

    public abstract void onOpen(driver.Connection connection) throws Exception;

    public abstract void onPostMigrate(driver.Connection connection);

    public abstract void onPreMigrate(driver.Connection connection) throws Exception;

    public abstract ValidationResult onValidateSchema(driver.Connection connection) throws Exception;

    public RoomOpenHelperDelegate(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /**
     * Immutable pair of a validity flag and a message, both fixed at construction.
     */
    public static final class ValidationResult {

        public final boolean isValid;
        public final String expectedFoundMessage;

        /**
         * The constructor takes the message first and the flag second, the reverse of the field
         * order.
         */
        public ValidationResult(String expectedFoundMessage, boolean isValid) {
            this.isValid = isValid;
            this.expectedFoundMessage = expectedFoundMessage;
        }
    }
}
