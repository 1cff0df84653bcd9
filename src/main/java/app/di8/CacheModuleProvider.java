/*
 * Creates a new ActivityTracker on each get() and ignores the stored settings; the app component
 * wraps it in DoubleCheck, so the application receives a single tracker.
 */
package app.di8;

import activity.ActivityTracker;
import javax.inject.Provider;
import settings.ThemeSettings;

public final class CacheModuleProvider implements Provider {

    public final ThemeSettings kind;

    public CacheModuleProvider(ThemeSettings kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new ActivityTracker(

        );
    }
}
