/*
 * Supplies a new ListingDetailsFactory bound to the app component on each get(); the dispatchers
 * hold it under the listing-details activity's class.
 */
package app.di8;

import javax.inject.Provider;

public final class ListingDetailsFactoryProvider implements Provider<Object> {

    public final AppComponent appComponent;

    public ListingDetailsFactoryProvider(AppComponent target) {
        this.appComponent = target;
    }

    @Override
    public Object get() {
        AppComponent appComponent = this.appComponent;
        AppComponent selfComponent = appComponent.selfComponent;
        return new ListingDetailsFactory(
                selfComponent
        );
    }
}
