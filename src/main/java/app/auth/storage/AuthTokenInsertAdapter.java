package app.auth.storage;

import app.db.e_2;
import app.db.o_2;

import model.AuthToken;

import s2.f_2;

public final class AuthTokenInsertAdapter extends e_2 {
    public AuthTokenInsertAdapter(o_2 database) {
        super(database);
    }

    @Override
    public final void d(f_2 statement, Object obj) {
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
