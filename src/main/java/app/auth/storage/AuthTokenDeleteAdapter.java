package app.auth.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import model.AuthToken;

public final class AuthTokenDeleteAdapter extends EntityDeletionOrUpdateAdapter<AuthToken> {
    public AuthTokenDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Deletes by id only, so the other fields of the token do not matter.
        return "DELETE FROM `AuthToken` WHERE `id` = ?";
    }
}
