/*
 * Binds an AuthToken to an UPDATE that rewrites all three columns of the row whose id matches.
 */
package app.auth.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import app.auth.model.AuthToken;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AuthTokenUpdateAdapter extends EntityDeletionOrUpdateAdapter<AuthToken> {
    public AuthTokenUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, AuthToken authToken) {
        statement.bindLong(1, authToken.id);
        if (authToken.token == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, authToken.token);
        }
        statement.bindLong(3, authToken.expirationTime);
        // The fourth parameter is the WHERE id, so the row keeps the id it was found by; if no row
        // matches, nothing is changed.
        statement.bindLong(4, authToken.id);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `AuthToken` SET `id` = ?,`token` = ?,`expirationTime` = ? WHERE `id` = ?";
    }
}
