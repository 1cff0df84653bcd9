/*
 * Supplies the DELETE statement for one AuthToken row and binds its id as the only parameter.
 */
package app.auth.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import app.auth.model.AuthToken;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AuthTokenDeleteAdapter extends EntityDeletionOrUpdateAdapter<AuthToken> {
    public AuthTokenDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, AuthToken authToken) {
        // Only the id is bound, since the token and expiration are not needed to pick the row.
        statement.bindLong(1, authToken.id);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `AuthToken` WHERE `id` = ?";
    }
}
