/*
 * Runs a Room query on the dao's database and maps the first row into a SettingsEntity, closing
 * the cursor whatever happens. The statement belongs to this object and is released only in
 * finalize, so a repeated call reuses it.
 */
package settings;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entities.SettingsEntity;

import environments.Environment;

import java.util.concurrent.Callable;

/**
 * Reads the developer settings row of the query; an empty table throws EmptyResultSetException.
 */
public final class SettingsQueryCallable implements Callable<SettingsEntity> {

	public final SettingsDaoImpl dao;
	public final RoomSQLiteQuery statement;

	public SettingsQueryCallable(SettingsDaoImpl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}

	@Override
	public final SettingsEntity call() {
		Cursor cursor = DBUtil.query(dao.database, statement, false);
		try {
			// Indexes are looked up by column name before any row is read, so the column order in
			// the query does not matter.
			int idIndex = CursorUtil.getColumnIndex(cursor, "id");
			int environmentIndex = CursorUtil.getColumnIndex(cursor, "server_environment");
			int featuresIndex = CursorUtil.getColumnIndex(cursor, "features");
			int trackingIndex = CursorUtil.getColumnIndex(cursor, "tracking");
			int adsIndex = CursorUtil.getColumnIndex(cursor, "ads");
			int pushIndex = CursorUtil.getColumnIndex(cursor, "push");
			// Rows after the first are ignored. A stored environment of 1 reads as the second
			// Environment constant, so reordering that enum changes what existing rows mean.
			if (!cursor.moveToFirst()) {
				throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
			}
			// The environment is stored by ordinal, as SettingsInsertAdapter writes it.
			Environment environment = cursor.isNull(environmentIndex) ? null : Environment.values()[cursor.getInt(environmentIndex)];
			// The remaining columns are read with getLong, in the order the SettingsEntity
			// constructor takes them.
			return new SettingsEntity(cursor.getLong(idIndex), environment, cursor.getLong(featuresIndex), cursor.getLong(trackingIndex), cursor.getLong(adsIndex), cursor.getLong(pushIndex));
		} finally {
			cursor.close();
		}
	}

	/**
	 * Released only when collected, so the Single can run call more than once.
	 */
	@Override
	protected void finalize() {
		statement.release();
	}
}
