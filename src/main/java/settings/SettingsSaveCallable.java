/*
 * Wraps the dao's insert adapter in an explicit database transaction, for use as a Callable.
 */
package settings;

import entities.SettingsEntity;

import java.util.concurrent.Callable;

/**
 * Inserts the developer settings row in one transaction.
 */
public final class SettingsSaveCallable implements Callable<Void> {

	public final SettingsDaoImpl dao;
	public final SettingsEntity settingsEntity;

	public SettingsSaveCallable(SettingsDaoImpl dao, SettingsEntity settingsEntity) {
		this.dao = dao;
		this.settingsEntity = settingsEntity;
	}

	@Override
	public final Void call() {
		dao.database.beginTransaction();
		try {
			dao.insertAdapter.insert(settingsEntity);
			// The transaction is marked successful only after the insert returns. If the insert
			// throws, endTransaction rolls it back.
			dao.database.setTransactionSuccessful();
			return null;
		} finally {
			dao.database.endTransaction();
		}
	}
}
