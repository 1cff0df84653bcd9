/*
 * Each get builds a new ConsentStatusProvider from the current values of its three providers,
 * asked in the order tracker, storage, strings; nothing is cached, and the ThemeSettings module
 * passed in is not kept. The casts expect each provider to yield the matching type.
 */
package app.di8;

import activity.ActivityTracker;
import app.actions.ResourceStrings;
import app.consent2.ConsentStatusProvider;
import javax.inject.Provider;
import settings.ThemeSettings;
import storage.ConsentStorage;

/**
 * Builds the consent status provider from the shared activity tracker, the app update checker
 * (its storage) and the resource strings. AppComponent memoizes this provider.
 */
public final class PresenterFactory implements Provider {

    public final Provider trackerProvider;
    public final Provider storageProvider;
    public final Provider stringsProvider;

    public PresenterFactory(ThemeSettings module, Provider trackerProvider, Provider storageProvider, Provider stringsProvider) {
        this.trackerProvider = trackerProvider;
        this.storageProvider = storageProvider;
        this.stringsProvider = stringsProvider;
    }

    @Override
    public Object get() {
        return new ConsentStatusProvider(
                (ActivityTracker) trackerProvider.get(),
                (ConsentStorage) storageProvider.get(),
                (ResourceStrings) stringsProvider.get()
        );
    }
}
