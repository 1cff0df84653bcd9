/*
 * Factory for the search fragment's injector, supplied by LorvaLinFactoryProvider's non-zero kind:
 * create() checks the fragment type and returns an injector that fills four fields with new
 * instances.
 */
package app.di8;

import app.ads.SearchItemBuilder;
import app.snackbar.SnackBarDisplayer;
import dagger.android.AndroidInjector;
import hidden.HiddenListingRepository;
import repository.SearchFeature;
import search.ui.SearchFragment;

public final class ContractInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent parentComponent;
    public final ActivityInjector selfComponent;

    public ContractInjectorFactory(AppComponent parentComponent, ActivityInjector selfComponent) {
        this.parentComponent = parentComponent;
        this.selfComponent = selfComponent;
    }

    @Override
    public AndroidInjector create(Object ins) {
        // Throws ClassCastException for anything but a SearchFragment; the returned lambda does
        // its own cast on the object it is asked to inject.
        final SearchFragment initializer = (SearchFragment) ins;
        // merged ResourceInjector (its other kind needs library internals) injected another version of the fragment: the fragment's own injected fields, each a new instance
        return instance -> {
            // Each inject call makes new objects, so two fragments, or two injections of one
            // fragment, never share these dependencies.
            final SearchFragment fragment = (SearchFragment) instance;
            fragment.searchRepository = new SearchFeature();
            fragment.snackBarDisplayer = new SnackBarDisplayer();
            fragment.lorvaLinRepository = new HiddenListingRepository();
            fragment.searchItemBuilder = new SearchItemBuilder();
        };
    }
}
