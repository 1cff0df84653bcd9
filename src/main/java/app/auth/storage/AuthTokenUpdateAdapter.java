package app.auth.storage;

import app.db.d_2;
import app.db.o_2;

import model.AuthToken;

public final class AuthTokenUpdateAdapter extends d_2<AuthToken> {
    public AuthTokenUpdateAdapter(o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // The fourth placeholder is the old id, so the id itself can be changed.
        return "UPDATE OR ABORT `AuthToken` SET `id` = ?,`token` = ?,`expirationTime` = ? WHERE `id` = ?";
    }
}
