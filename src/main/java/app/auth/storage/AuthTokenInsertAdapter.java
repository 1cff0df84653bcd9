/*
 * Binds an AuthToken to an insert statement whose three parameters follow the column list id,
 * token, expirationTime.
 */
package app.auth.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.auth.model.AuthToken;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AuthTokenInsertAdapter extends EntityInsertionAdapter {
    public AuthTokenInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The adapter takes a raw Object, so passing anything other than an AuthToken throws
        // ClassCastException here.
        AuthToken authToken = (AuthToken) obj;
        statement.bindLong(1, authToken.id);
        String token = authToken.token;
        if (token == null) {
            // A null token is stored as SQL NULL.
            statement.bindNull(2);
        } else {
            statement.bindString(2, token);
        }
        statement.bindLong(3, authToken.expirationTime);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `AuthToken` (`id`,`token`,`expirationTime`) VALUES (?,?,?)";
    }
}
