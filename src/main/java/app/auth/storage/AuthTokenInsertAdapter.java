package app.auth.storage;

import app.db.e_2;
import androidx.room.RoomDatabase;

import model.AuthToken;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AuthTokenInsertAdapter extends e_2 {
    public AuthTokenInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object obj) {
        AuthToken authToken = (AuthToken) obj;
        // Bind indexes follow the column order of the SQL in b(): id 1, token 2, expirationTime 3.
        statement.g(authToken.id, 1);
        String token = authToken.token;
        // A null token is bound as SQL NULL, not as a string.
        if (token == null) {
            statement.k(2);
        } else {
            statement.w(2, token);
        }
        statement.g(authToken.expirationTime, 3);
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `AuthToken` (`id`,`token`,`expirationTime`) VALUES (?,?,?)";
    }
}
