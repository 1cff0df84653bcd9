package settings;

import completables.Completable;

import entities.SettingsEntity;

import observables.Observable;

/**
 * Reads and writes the single developer settings row.
 */
public interface SettingsSource {

    public abstract Observable observeSettings();

    public abstract Completable saveSettings(SettingsEntity settingsEntity);
}
