package app.auth.storage;

import app.db.d_2;
import app.db.o_2;

import model.AuthToken;

public final class AuthTokenDeleteAdapter extends d_2<AuthToken> {
    public AuthTokenDeleteAdapter(o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Deletes by id only, so the other fields of the token do not matter.
        return "DELETE FROM `AuthToken` WHERE `id` = ?";
    }
}
