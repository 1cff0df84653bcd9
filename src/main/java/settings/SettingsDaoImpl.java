/*
 * Room-backed SettingsSource for the developer_settings table. Reads return a Single over the
 * first row of the table, and writes return a Completable that performs the insert when it runs.
 * The DAO owns the database and the insert adapter, and it builds the adapter with a reference to
 * itself so the adapter can reach the converter.
 */
package settings;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.valrolio.android.developer.database.DeveloperSettingsDatabase_Impl;

import io.reactivex.internal.operators.completable.CompletableFromCallable;

import converters.Converters;

import entities.SettingsEntity;

import io.reactivex.Single;

public final class SettingsDaoImpl implements SettingsSource {

    public final Converters converter = new Converters();

    public final DeveloperSettingsDatabase_Impl database;
    public final SettingsInsertAdapter insertAdapter;

    public SettingsDaoImpl(DeveloperSettingsDatabase_Impl roomDb) {
        database = roomDb;
        // The adapter is created once here and reused by every save.
        insertAdapter = new SettingsInsertAdapter(this, roomDb);
    }

    @Override
    public final Single observeSettings() {
        // No bind arguments. SettingsQueryCallable releases the statement when it is collected.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM developer_settings LIMIT 1", 0);
        // LIMIT 1 means at most one row is read. RxRoom.createSingle runs the callable on each
        // subscription rather than here.
        return RxRoom.createSingle(new SettingsQueryCallable(this, statement));
    }

    @Override
    public final CompletableFromCallable saveSettings(SettingsEntity settingsEntity) {
        // The insert runs inside a transaction in SettingsSaveCallable.
        return new CompletableFromCallable(new SettingsSaveCallable(this, settingsEntity));
    }
}
