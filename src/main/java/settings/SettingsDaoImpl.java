package settings;

import androidx.room.RoomSQLiteQuery;
import app.db.RxRoom;

import com.valrolio.android.developer.database.DeveloperSettingsDatabase_Impl;

import io.reactivex.internal.operators.completable.CompletableFromCallable;

import converters.Converters;

import entities.SettingsEntity;

import io.reactivex.Observable;

public final class SettingsDaoImpl implements SettingsSource {

    /**
     * Shared with SettingsInsertAdapter through its dao field.
     */
    public final Converters converter = new Converters();

    public final DeveloperSettingsDatabase_Impl database;
    public final SettingsInsertAdapter insertAdapter;

    public SettingsDaoImpl(DeveloperSettingsDatabase_Impl roomDb) {
        database = roomDb;
        // Passes this so the adapter can reach converter.
        insertAdapter = new SettingsInsertAdapter(this, roomDb);
    }

    @Override
    public final Observable observeSettings() {
        // No bind arguments. QueryCallable releases the statement when it is collected.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(0, "SELECT * FROM developer_settings LIMIT 1");
        // Errors with EmptyResultSetException when no settings row exists.
        return RxRoom.createSingle(new QueryCallable(0, this, statement));
    }

    @Override
    public final CompletableFromCallable saveSettings(SettingsEntity settingsEntity) {
        // The insert runs inside a transaction in SettingsCallable mode 0.
        return new CompletableFromCallable(new SettingsCallable(0, this, settingsEntity));
    }
}
