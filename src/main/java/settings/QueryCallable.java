/*
 * Runs one of three jobs chosen by mode when called. Mode 0 reads the single developer settings
 * row into a SettingsEntity. Mode 1 builds a parameter map that describes an app package. Any
 * other mode readies an analytics engine and wraps a URL lookup in a LookupResult. target and
 * payload carry the inputs for the chosen job, and finalize releases the mode-0 query statement.
 */
package settings;

import app.analytics4.AboutPriceBinding;
import app.analytics4.AnalyticsCore;
import app.analytics4.AppInfoStore;
import app.analytics4.LookupRequest;
import app.analytics4.LookupResult;
import app.analytics4.PictureSectionBinding;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import androidx.room.RoomSQLiteQuery;

import com.valrolio.android.developer.database.DeveloperSettingsDatabase_Impl;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import entities.SettingsEntity;

import environments.Environment;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

	/**
	 * 0 means the settings query and 1 means the app-info map. Every other value takes the default
	 * lookup branch.
	 */
	public final int mode;
	public Object target;
	public Object payload;

	public QueryCallable() {
		mode = 1;
	}

	public QueryCallable(int mode, Object target, Object payload) {
		this.mode = mode;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final Object call() {
		switch (mode) {
			case 0: {
				SettingsDaoImpl dao = (SettingsDaoImpl) target;
				DeveloperSettingsDatabase_Impl database = dao.database;
				RoomSQLiteQuery statement = (RoomSQLiteQuery) payload;
				Cursor cursor = DBUtil.query(database, statement, false);
				try {
					// Columns are looked up by name, so the reads below do not depend on the order
					// in which SELECT * returns them.
					int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
					int columnIndex2 = CursorUtil.getColumnIndex(cursor, "server_environment");
					int columnIndex3 = CursorUtil.getColumnIndex(cursor, "features");
					int columnIndex4 = CursorUtil.getColumnIndex(cursor, "tracking");
					int columnIndex5 = CursorUtil.getColumnIndex(cursor, "ads");
					int columnIndex6 = CursorUtil.getColumnIndex(cursor, "push");
					SettingsEntity settingsEntity = null;
					if (cursor.moveToFirst()) {
						long id = cursor.getLong(columnIndex);
						// A NULL column gives a null environment. Otherwise the stored int is used
						// as an index into Environment.values(), so 1 maps to the second constant,
						// and a value outside the range throws ArrayIndexOutOfBoundsException.
						Integer environmentOrdinal = cursor.isNull(columnIndex2) ? null : Integer.valueOf(cursor.getInt(columnIndex2));
						Environment environment = null;
						if (environmentOrdinal != null) {
							int intValue = environmentOrdinal.intValue();
							environment = Environment.values()[intValue];
						}
						settingsEntity = new SettingsEntity(id, environment, cursor.getLong(columnIndex3), cursor.getLong(columnIndex4), cursor.getLong(columnIndex5), cursor.getLong(columnIndex6));
					}
					if (settingsEntity != null) {
						return settingsEntity;
					}
					// An empty table is an error rather than a null result, and the message
					// includes the SQL of the query.
					StringBuilder sb = new StringBuilder("Query returned empty result set: ");
					sb.append(statement.getSql());
					throw new EmptyResultSetException(sb.toString());
				} finally {
					// The cursor is closed on every path, including the return and the throw.
					cursor.close();
				}
			}
			case 1: {
				AppInfoStore appInfoStore = ((AboutPriceBinding) payload).getStore();
				String packageName = (String) target;
				PictureSectionBinding appInfo = appInfoStore.getAppInfo(packageName);
				// platform, package_name and gmp_version are always present. The app_version,
				// app_version_int and dynamite_version keys are added only when stored app info
				// exists, and app_version is also skipped when it is null.
				HashMap hashMap = new HashMap();
				hashMap.put("platform", "android");
				hashMap.put("package_name", packageName);
				hashMap.put("gmp_version", 114010L);
				if (appInfo != null) {
					String appVersion = appInfo.getAppVersion();
					if (appVersion != null) {
						hashMap.put("app_version", appVersion);
					}
					hashMap.put("app_version_int", appInfo.getAppVersionInt());
					hashMap.put("dynamite_version", appInfo.getDynamiteVersion());
				}
				return hashMap;
			}
			default: {
				AnalyticsCore analyticsCore = (AnalyticsCore) target;
				// The engine is readied before report is called with the request URL.
				analyticsCore.engine.ensureReady();
				return new LookupResult(analyticsCore.engine.report(((LookupRequest) payload).url));
			}
		}
	}

	@Override
	public void finalize() throws Throwable {
		// Only mode 0 owns a RoomSQLiteQuery in payload, so only that mode releases it. The other
		// modes defer to Object.finalize.
		switch (mode) {
			case 0:
				RoomSQLiteQuery statement = (RoomSQLiteQuery) payload;
				statement.release();
				return;
			default:
				super.finalize();
				return;
		}
	}
}
