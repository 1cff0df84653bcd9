/*
 * Contract for reading the developer settings as an RxJava Single and saving a settings entity as
 * a deferred Completable.
 */
package settings;

import io.reactivex.internal.operators.completable.CompletableFromCallable;

import entities.SettingsEntity;

import io.reactivex.Single;

public interface SettingsSource {

    public abstract Single observeSettings();

    public abstract CompletableFromCallable saveSettings(SettingsEntity settingsEntity);
}
