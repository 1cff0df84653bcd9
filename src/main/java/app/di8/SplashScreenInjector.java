/*
 * Component for one splash activity. The constructor builds memoized device-API, project and
 * view-model providers; the view-model provider also takes the app component's
 * preferencesProvider, featureFlags and storageModule. inject() gives the activity three things:
 * the app-level activity dispatcher, a view-model factory whose only entry maps SplashViewModel to
 * that provider, and a router over the activity given at creation.
 */
package app.di8;

import app.collections.ClassMap;
import app.consent2.ConsentStatusProvider;
import app.container.ContainerParser;
import app.di5.IocProvider;
import app.di6.JsonProvider;
import app.di7.PresenterProvider;
import app.di7.ProjectServiceProvider;
import app.di7.SearchParamsProvider;
import app.di7.TrackingServiceProvider;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.registry.ProviderRegistry;
import app.remote.api.DeviceApi;
import app.splash.SplashScreenHolder;
import app.splash2.SplashViewModel;
import app.viewmodel3.ViewModelMapFactory;
import androidx.lifecycle.ViewModel;
import com.valrolio.android.features.splash.views.SplashScreenActivity;
import consent.ConfigRepository;
import dagger.android.AndroidInjector;

public final class SplashScreenInjector implements AndroidInjector<SplashScreenActivity> {

    public final AppComponent appComponent;

    public final SearchParamsProvider kind;
    public final Provider<DeviceApi> deviceApiProvider;
    public final Provider<ViewModel> viewModelProvider;
    /**
     * The activity passed at creation; inject() builds the router from this field, not from its
     * instance argument.
     */
    public final SplashScreenActivity activity;

    public SplashScreenInjector(AppComponent appComponent, ContainerParser selfComponent, SplashScreenActivity initializer) {
        this.activity = initializer;
        this.kind = new SearchParamsProvider();
        this.appComponent = appComponent;
        // Each DoubleCheck provider here creates its object on the first get() and returns that
        // object afterwards, once per component instance.
        this.deviceApiProvider = DoubleCheck.provider(new ProjectServiceProvider(

        ));
        Provider projectDtoSupplier = DoubleCheck.provider(new TrackingServiceProvider(

        ));
        IocProvider registryFromConfig = new IocProvider(
                1,
                selfComponent
        );
        // These are the app component's shared providers, so the splash view model uses the same
        // preferences, featureFlags and storageModule values as the rest of the app.
        Provider<ConfigRepository> preferences = appComponent.preferencesProvider;
        Provider<ConsentStatusProvider> init = appComponent.featureFlags;
        JsonProvider impl = appComponent.storageModule;
        this.viewModelProvider = DoubleCheck.provider((Provider) new PresenterProvider(
                selfComponent,
                kind,
                deviceApiProvider,
                projectDtoSupplier,
                registryFromConfig,
                preferences,
                init,
                impl

        ));
    }

    @Override
    public void inject(SplashScreenActivity instance) {
        AppComponent appComponent = this.appComponent;
        // Each inject call builds a new activity-level dispatcher from the app component; it has
        // no fragment entries.
        instance.androidInjector = appComponent.buildActivityInjector();
        // Alternating key/value entries for a single-entry map.
        Object[] entries = new Object[2];
        entries[0] = SplashViewModel.class;
        entries[1] = viewModelProvider;
        // Runs the registry's entry check on the key and provider before the map is created from
        // the array.
        ProviderRegistry.checkEntryNotNull(SplashViewModel.class, viewModelProvider);
        instance.viewModelFactory = new ViewModelMapFactory(
                ClassMap.create(1, entries, null)
        );
        instance.splashScreenRouter = new SplashScreenHolder(this.activity);
    }
}
