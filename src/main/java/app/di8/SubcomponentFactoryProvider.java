/*
 * Supplies one of two objects by kind. Kind 0 casts the target to AppComponent and returns a new
 * ProjectDao. Any other kind casts the target to ListingDetailsInjector and returns a new
 * ListingDetailsSubcomponent over its parent and selfComponent. The app component uses kind 0 for
 * its app-sunset entry, and ListingDetailsInjector uses kind 1 for its fragment entry.
 */
package app.di8;

import javax.inject.Provider;
import dagger.android.AndroidInjector;

public final class SubcomponentFactoryProvider implements Provider {

    public final int kind;
    public final AndroidInjector target;

    public SubcomponentFactoryProvider(AndroidInjector target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                    final AndroidInjector kind = this.target;
                    AppComponent appComponent = (AppComponent) kind;
                    AppComponent selfComponent = appComponent.selfComponent;
                    return new ProjectDao();
            default:
                    final AndroidInjector kind4 = this.target;
                    ListingDetailsInjector listingDetailsInjector = (ListingDetailsInjector) kind4;
                    AppComponent parent = listingDetailsInjector.parentComponent;
                    ListingDetailsInjector child = listingDetailsInjector.selfComponent;
                    return new ListingDetailsSubcomponent(
                            parent,
                            child
                    );
        }
    }
}
