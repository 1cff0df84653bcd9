/*
 * Runs one of three jobs chosen by mode. Mode 0 inserts a SettingsEntity through the settings
 * DAO's adapter. Mode 1 builds a named remote-config object whose getValue entry wraps an
 * AutomationEngineWrapper. Any other mode inserts a list through the LorvaLin DAO. Both insert
 * branches run inside a database transaction and return null.
 */
package settings;

import app.analytics4.AboutPriceBinding;

import app.automation.AutomationEngineWrapper;

import androidx.room.RoomDatabase;

import app.lorvalin.LorvaLinDaoImpl;

import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.o5_2;

import entities.SettingsEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SettingsCallable implements Callable {

	public final int mode;
	public Object target;
	public Object payload;

	public SettingsCallable() {
		this.mode = 1;
	}

	public SettingsCallable(int mode, Object target, Object payload) {
		this.mode = mode;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final Object call() {
		switch (mode) {
			case 0: {
				SettingsDaoImpl dao = (SettingsDaoImpl) target;
				RoomDatabase database = dao.database;
				// setTransactionSuccessful is reached only if the insert does not throw, so
				// endTransaction in the finally commits on success and rolls back on failure.
				database.beginTransaction();
				try {
					dao.insertAdapter.insert((SettingsEntity) payload);
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
				}
			}
			case 1: {
				AboutPriceBinding binding = (AboutPriceBinding) payload;
				String name = (String) target;
				// The wrapper pairs the binding from payload with the name from target.
				AutomationEngineWrapper wrapper = new AutomationEngineWrapper(binding, name);
				l_2 remoteConfig = new X3_2("internal.remoteConfig");
				// The wrapper is registered under the key getValue on the object named
				// internal.remoteConfig.
				remoteConfig.b.put("getValue", new o5_2(wrapper));
				return remoteConfig;
			}
			default: {
				LorvaLinDaoImpl lorvaLinDao = (LorvaLinDaoImpl) target;
				RoomDatabase database = lorvaLinDao.database;
				database.beginTransaction();
				try {
					// The whole list is inserted in one transaction, so a failure partway through
					// leaves none of the list's rows committed.
					lorvaLinDao.insertionAdapter.insert((ArrayList) payload);
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
				}
			}
		}
	}
}
