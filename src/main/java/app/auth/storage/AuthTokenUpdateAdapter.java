package app.auth.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import model.AuthToken;

public final class AuthTokenUpdateAdapter extends EntityDeletionOrUpdateAdapter<AuthToken> {
    public AuthTokenUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // The fourth placeholder is the old id, so the id itself can be changed.
        return "UPDATE OR ABORT `AuthToken` SET `id` = ?,`token` = ?,`expirationTime` = ? WHERE `id` = ?";
    }
}
