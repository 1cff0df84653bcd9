package app.analytics3;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database at schema version 1; subclasses supply onCreate and onUpgrade.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String databaseName) {
        // An empty name opens an in-memory database
        super(context, true == databaseName.equals("") ? null : databaseName, null, 1);
        // Reading the field makes sure Severity is initialized
        int minValue = Severity.MIN_VALUE;
    }
}
