package settings;

import app.db.EntityInsertionAdapter;

import com.valrolio.android.developer.database.DeveloperSettingsDatabase_Impl;

import converters.Converters;

import entities.SettingsEntity;

import environments.Environment;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SettingsInsertAdapter extends EntityInsertionAdapter {

    public final SettingsDaoImpl dao;

    public SettingsInsertAdapter(SettingsDaoImpl dao, DeveloperSettingsDatabase_Impl databaseClass) {
        super(databaseClass);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites a row with the same id, so repeated saves keep one row.
        return "INSERT OR REPLACE INTO `developer_settings` (`id`,`server_environment`,`features`,`tracking`,`ads`,`push`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Integer num;
        SettingsEntity entity = (SettingsEntity) obj;
        // This bindLong takes the value first and the 1-based placeholder index second.
        statement.bindLong(entity.id, 1);
        // The environment is stored as its enum ordinal, and null as SQL NULL. Reordering
        // Environment constants changes the meaning of stored rows.
        Environment environment = entity.environment;
        if (environment == null) {
            num = null;
        } else {
            Converters converter = dao.converter;
            num = Integer.valueOf(environment.ordinal());
        }
        if (num == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong((long) num.intValue(), 2);
        }
        statement.bindLong(entity.features, 3);
        statement.bindLong(entity.tracking, 4);
        statement.bindLong(entity.ads, 5);
        statement.bindLong(entity.push, 6);
    }
}
