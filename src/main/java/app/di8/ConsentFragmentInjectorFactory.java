/*
 * Each create call builds a fresh chain for one consent fragment. The consent view model provider
 * goes into a one-entry map under ConsentViewModel.class, and ProviderFactory turns that map into
 * the view model factory. FragmentViewModelProvider then combines that factory with the fragment
 * instance given to create. The returned injector stores that provider in the fragment's viewModel
 * field.
 */
package app.di8;

import app.consent.ConsentFragment;
import app.consent.ConsentViewModel;
import app.di.AirshipProviders;
import app.di.AppProviders;
import app.di.ConsentModule;
import app.di.ConsentViewModelProvider;
import app.di.FragmentViewModelProvider;
import app.di3.ProviderFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import java.util.Map;

/**
 * Builds the injector of the consent fragment: its view model, kept in the fragment's store and
 * made by the consent view model provider.
 */
public final class ConsentFragmentInjectorFactory implements AndroidInjector.Factory<ConsentFragment> {
    public final AppComponent parentComponent;

    public ConsentFragmentInjectorFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<ConsentFragment> create(ConsentFragment instance) {
        ConsentModule module = new ConsentModule();
        // Kind 0 of both providers gives the consent repository and the consent tracker.
        ConsentViewModelProvider viewModelProvider = new ConsentViewModelProvider(
                module,
                parentComponent.preferencesProvider,
                new AirshipProviders(0, null),
                new AppProviders(0, null)
        );
        Map viewModels = MapBuilder.newMapBuilder(1)
                .put(ConsentViewModel.class, viewModelProvider)
                .build();
        // InstanceFactory gives back the same finished map on every get, so ProviderFactory always
        // wraps this one map.
        ProviderFactory factoryProvider = new ProviderFactory((Factory) InstanceFactory.create(viewModels));
        FragmentViewModelProvider fragmentViewModel = new FragmentViewModelProvider(
                module,
                (InstanceFactory) InstanceFactory.create(instance),
                factoryProvider
        );
        // The provider was built around the instance given to create, not around the fragment this
        // lambda receives.
        return fragment -> {
            fragment.viewModel = fragmentViewModel;
        };
    }
}
