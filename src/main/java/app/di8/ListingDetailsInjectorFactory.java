/*
 * Creates the injector for a listing-details fragment by handing the app component, a new
 * FactoryHelper, a new DependencyInjector and the fragment to FragmentInjector;
 * ConsentedWebViewFactoryProvider's non-zero kind returns this factory.
 */
package app.di8;

import app.velmelin.FragmentInjector;
import app.factory.FactoryHelper;
import app.injector.DependencyInjector;
import dagger.android.AndroidInjector;
import listing.details.ui.ListingDetailsFragment;

public final class ListingDetailsInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent parentComponent;

    /**
     * The activity injector argument is ignored; only the app component is kept.
     */
    public ListingDetailsInjectorFactory(AppComponent parentComponent, ActivityInjector selfComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        final ListingDetailsFragment listingDetailsFragment = (ListingDetailsFragment) instance;
        FactoryHelper factoryHelper = new FactoryHelper(7);

        final AppComponent parent = parentComponent;
        return new FragmentInjector(
                parent,
                factoryHelper,
                new DependencyInjector(2),
                listingDetailsFragment
        );
    }
}
