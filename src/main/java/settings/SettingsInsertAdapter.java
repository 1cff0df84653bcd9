/*
 * Writes one SettingsEntity into developer_settings. A row that collides on a unique key is
 * replaced rather than rejected. Placeholders one to six follow the column order of the INSERT
 * statement.
 */
package settings;

import androidx.room.EntityInsertionAdapter;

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
        // The six question marks match the six bind calls in bind, in the same order.
        return "INSERT OR REPLACE INTO `developer_settings` (`id`,`server_environment`,`features`,`tracking`,`ads`,`push`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Integer num;
        SettingsEntity entity = (SettingsEntity) obj;
        // bindLong takes the 1-based placeholder index first and the value second.
        statement.bindLong(1, entity.id);
        Environment environment = entity.environment;
        // A null environment is stored as SQL NULL. Otherwise its ordinal is stored, so the third
        // enum constant is stored as 2. This matches the values()[ordinal] lookup used when the
        // row is read back.
        if (environment == null) {
            num = null;
        } else {
            Converters converter = dao.converter;
            num = Integer.valueOf(environment.ordinal());
        }
        if (num == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, (long) num.intValue());
        }
        // features, tracking, ads and push are bound as plain longs to placeholders three to six.
        statement.bindLong(3, entity.features);
        statement.bindLong(4, entity.tracking);
        statement.bindLong(5, entity.ads);
        statement.bindLong(6, entity.push);
    }
}
