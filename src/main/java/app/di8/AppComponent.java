/*
 * Root component, built once from the application object and its modules. The constructor first
 * creates ten providers of activity-injector factories, each holding this component. It then
 * chains the app-wide providers, each built from those assigned before it; most are
 * DoubleCheck-memoized, so their object is created on the first get() and reused after that.
 * Activity components such as AboutPriceInjector, ListingDetailsInjector and SplashScreenInjector
 * read these public fields directly, which makes them the state shared across screens. inject()
 * hands the application its activity dispatcher and tracker.
 */
package app.di8;

import activity.ActivityTracker;
import app.actions.ResourceStrings;
import app.actions.TimeProvider;
import app.channel.ChannelRegistrar;
import app.collections.ClassMap;
import dagger.internal.MapBuilder;
import app.consent2.ConsentStatusProvider;
import app.conversion.ConversionRepository;
import app.database.DatabaseProvider;
import app.database.ProviderFactory;
import app.di.AppProviders;
import app.di3.ModuleFactory;
import app.di4.AppServiceProvider;
import app.di6.HttpClientProvider;
import app.di6.JsonProvider;
import app.di6.ServiceResolver;
import app.settings.SettingsRepository;
import app.factories.ServiceFactory;
import app.factory2.ComponentProvider;
import app.factory2.RepositoryProvider;
import repository.FavoriteRepository;
import okhttp3.OkHttpClient;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import app.session.SessionRepository;
import airship.GslAirshipClient;
import settings.ThemeSettings;
import app.provider.SingleProvider;
import app.config.ConfigSource;
import com.valrolio.android.ValroLioApp;
import com.valrolio.android.developer.view.DeveloperSettingsActivity;
import com.valrolio.android.features.aboutprice.view.AboutPriceActivity;
import com.valrolio.android.features.appsunset.view.AppSunsetActivity;
import com.valrolio.android.features.common.webview.ConsentedWebViewActivity;
import com.valrolio.android.features.deeplink.view.DeepLinkActivity;
import com.valrolio.android.features.energydiagnosis.view.EnergyDiagnosisActivity;
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity;
import com.valrolio.android.features.main.view.MainActivity;
import com.valrolio.android.features.splash.views.SplashScreenActivity;
import com.valrolio.android.views.search.details.ListingDetailsActivity;
import consent.ConfigRepository;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.registry.ProviderRegistry;
import networking2.NetworkingFactory;

public final class AppComponent implements ValroLioInjector {

    /**
     * The field initializer sets this before the constructor body runs; the factory providers and
     * the lambdas read it, and it is always this same object.
     */
    public final AppComponent selfComponent = this;

    public final ThemeSettings networkModule;
    public final AppBindings appModule;
    public final ValroLioApp application;
    /**
     * These ten fields are the values of every activity dispatcher: buildActivityInjector keys
     * them by activity class, and the activity components copy them into their own maps.
     */
    public final MainActivityInjectorProvider mainActivityInjectorFactory;
    public final ListingDetailsFactoryProvider listingDetailsInjectorFactory;
    public final DeepLinkFactoryProvider deepLinkInjectorFactory;
    public final DeveloperSettingsFactoryProvider developerSettingsInjectorFactory;
    public final Provider<LorvaLinFactory> lorvaLinInjectorFactory;
    public final Provider<ConsentedWebViewFactory> consentedWebViewInjectorFactory;
    public final SplashScreenFactoryProvider splashScreenInjectorFactory;
    public final EnergyDiagnosisFactoryProvider energyDiagnosisInjectorFactory;
    public final AboutPriceFactoryProvider2 aboutPriceInjectorFactory;
    public final SubcomponentFactoryProvider appSunsetInjectorFactory;
    /**
     * DoubleCheck keeps one ActivityTracker for the component's lifetime; inject gives it to the
     * application, and featureFlags is built from the same provider.
     */
    public final Provider<ActivityTracker> cacheProvider;
    public final Provider<ConfigRepository> preferencesProvider;
    public final InstanceFactory applicationInstance;
    /**
     * Memoized, so the three accessors below all return one instance.
     */
    public final Provider<SessionRepository> sessionProvider;
    public final Provider<ChannelRegistrar> configProvider;
    public final Provider<OkHttpClient> searchProvider;
    public final ApplicationDatabaseProvider networkHelper;
    public final Provider<FavoriteRepository> authProvider;
    public final Provider<ConversionRepository> trackingProvider;
    /**
     * This is the field, not the constructor parameter of the same name. Inside the constructor
     * the bare names analyticsModule and storageModule mean the parameters, so the fields are
     * reached through this.
     */
    public final HttpClientProvider analyticsModule;
    public final Provider<ResourceStrings> userProvider;
    public final JsonProvider storageModule;
    public final AppProviders settingsModule;
    public final Provider<NetworkingFactory> listingRepository;
    public final Provider<SettingsRepository> favoritesProvider;
    public final Provider<TimeProvider> sessionRepository;
    public final DependencyProvider lifecycleHelper;
    public final AppContextProvider resourceHelper;
    public final Provider<ConsentStatusProvider> featureFlags;

    /**
     * Three distinct registries come in: settings feeds the session, project and configProvider
     * chain, storageModule feeds the authProvider chain, and analyticsModule feeds the
     * trackingProvider chain. Each provider must be created after every field or local it takes.
     */
    public AppComponent(ThemeSettings networkModule, AppBindings appModule, ProviderRegistry storageModule, ConfigSource analyticsModule, ProviderRegistry settings, ValroLioApp application) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.application = application;
        // The factory providers only hold this and read its fields when get() runs, so they can be
        // created before the app-wide providers.
        this.mainActivityInjectorFactory = new MainActivityInjectorProvider(
                this
        );
        this.listingDetailsInjectorFactory = new ListingDetailsFactoryProvider(
                this
        );
        this.deepLinkInjectorFactory = new DeepLinkFactoryProvider(
                this
        );
        this.developerSettingsInjectorFactory = new DeveloperSettingsFactoryProvider(
                this,
                0
        );
        // merged LorvaLinFactoryProvider kind 0 (its other kind needs the search fragment's injector
        // of another version, over Compose internals)
        this.lorvaLinInjectorFactory = () -> new LorvaLinFactory(selfComponent);
        // merged ConsentedWebViewFactoryProvider kind 0 (its other kind needs the details fragment's
        // injector of another version)
        this.consentedWebViewInjectorFactory = () -> new ConsentedWebViewFactory(selfComponent);
        this.splashScreenInjectorFactory = new SplashScreenFactoryProvider(
                this
        );
        this.energyDiagnosisInjectorFactory = new EnergyDiagnosisFactoryProvider(
                this
        );
        this.aboutPriceInjectorFactory = new AboutPriceFactoryProvider2(
                this
        );
        this.appSunsetInjectorFactory = new SubcomponentFactoryProvider(
                this,
                0
        );
        // DoubleCheck.provider returns a thread-safe wrapper that calls CacheModuleProvider once
        // and then returns that tracker on every get().
        this.cacheProvider = DoubleCheck.provider(new CacheModuleProvider(
                networkModule
        ));
        this.preferencesProvider = DoubleCheck.provider(new GdprProvider(

        ));
        // A provider that returns the application object itself; every provider below that needs
        // the application shares it.
        this.applicationInstance = (InstanceFactory) InstanceFactory.create(application);
        this.sessionProvider = DoubleCheck.provider((Provider) new ComponentProvider(
                settings, applicationInstance, 1
        ));
        // A local that shadows the field authProvider; it is not memoized and only feeds
        // projectProvider.
        MiscProvider authProvider = new MiscProvider(
                settings, applicationInstance, 1
        );
        Provider projectProvider = DoubleCheck.provider(new RepositoryProvider(
                settings, authProvider, 1
        ));
        // Must follow preferencesProvider, sessionProvider and projectProvider, which it takes as
        // inputs; inject calls get() on it, so this whole chain is built at that point.
        this.configProvider = DoubleCheck.provider(new PushServiceProvider(
                settings, preferencesProvider, (Provider) sessionProvider, projectProvider
        ));
        this.searchProvider = DoubleCheck.provider((Provider) new ServiceResolver(
                appModule
        ));
        // Not memoized; the userProvider and favoritesProvider locals below are both built on it.
        this.networkHelper = new ApplicationDatabaseProvider(
                networkModule
        );
        // The local userProvider, distinct from the field of that name assigned further down; only
        // the field authProvider's RepositoryProvider uses it.
        Provider userProvider = SingleProvider.of(new ComponentProvider(
                storageModule,
                networkHelper,
                0
        ));
        this.authProvider = SingleProvider.of((Provider) new RepositoryProvider(
                storageModule,
                userProvider,
                0
        ));
        // A local favoritesProvider, used only for trackingProvider; the field favoritesProvider
        // is set later from ModuleFactory.
        Provider favoritesProvider = SingleProvider.of(new DatabaseProvider(
                analyticsModule,
                networkHelper,
                0
        ));
        this.trackingProvider = SingleProvider.of((Provider) new ServiceFactory(
                analyticsModule,
                favoritesProvider,
                1
        ));
        this.analyticsModule = new HttpClientProvider(
                1,
                appModule
        );
        // The field userProvider, memoized; securityRegistrationModule and featureFlags both take
        // this one, not the earlier local.
        this.userProvider = DoubleCheck.provider((Provider) new MiscProvider(
                networkModule,
                applicationInstance,
                0
        ));
        this.storageModule = new JsonProvider(
                1,
                appModule
        );
        // Must stay an AppProviders, because BaseUrlProvider kind 0 casts its target to that type
        // and reads the environment through it.
        this.settingsModule = new AppProviders(
                2,
                appModule
        );
        // Not memoized, so each get() re-reads the system property and the environment; security
        // registration and the networking builder share it.
        BaseUrlProvider baseUrlProvider = new BaseUrlProvider(
                appModule,
                settingsModule,
                0
        );
        ServiceFactory headersProvider = new ServiceFactory(
                appModule,
                settingsModule,
                3
        );
        SecurityRegistrationProvider securityRegistrationModule = new SecurityRegistrationProvider(
                appModule,
                this.userProvider,
                this.storageModule,
                baseUrlProvider,
                headersProvider
        );
        // Combines searchProvider, the field analyticsModule, security registration and the base
        // URL; ListingRepositoryProvider casts this provider's get() result to
        // NetworkComponent.Builder.
        NetworkingBuilderProvider networkingBuilderProvider = new NetworkingBuilderProvider(
                appModule,
                searchProvider,
                this.analyticsModule,
                securityRegistrationModule,
                baseUrlProvider
        );
        // Memoized, so the NetworkComponent and the builder behind it are made only once.
        this.listingRepository = DoubleCheck.provider(new ListingRepositoryProvider(
                appModule,
                networkingBuilderProvider
        ));
        AppServiceProvider appServiceProvider = new AppServiceProvider(
                appModule,
                applicationInstance,
                1
        );
        this.favoritesProvider = DoubleCheck.provider((Provider) new ModuleFactory(
                appModule,
                appServiceProvider,
                1
        ));
        this.sessionRepository = DoubleCheck.provider((Provider) new ProviderFactory(
                networkModule
        ));
        this.lifecycleHelper = new DependencyProvider

                ();
        // Must follow listingRepository, which is its input; resourceHelper is built on it.
        AppModuleProvider lifecycleModule = new AppModuleProvider(
                appModule,
                listingRepository,
                1
        );
        this.resourceHelper = new AppContextProvider(
                appModule,
                lifecycleModule,
                1
        );
        // A local memoized AppContextProvider of kind 0 over the application, separate from the
        // field resourceHelper, which is kind 1.
        Provider appContextProvider = DoubleCheck.provider(new AppContextProvider(
                networkModule,
                applicationInstance,
                0
        ));
        Provider authModule = DoubleCheck.provider(new AppModuleProvider(
                networkModule,
                appContextProvider,
                0
        ));
        // Takes cacheProvider, the same memoized provider that gives the application its tracker,
        // and the field userProvider; SplashScreenInjector reads the result as featureFlags.
        this.featureFlags = DoubleCheck.provider(new PresenterFactory(
                networkModule,
                cacheProvider,
                authModule,
                this.userProvider
        ));
    }

    public SessionRepository getSessionProvider() {
        return sessionProvider.get();
    }

    /**
     * The app's push client, the one the activities' injectors get as the session repository.
     */
    public GslAirshipClient gslAirshipClient() {
        // Casts the memoized session object to the return type, so this throws ClassCastException
        // unless sessionProvider supplies an instance of that class.
        return (GslAirshipClient) sessionProvider.get();
    }

    public GslAirshipClient airshipClient() {
        return gslAirshipClient();
    }

    /**
     * Each call builds a new map and dispatcher, sized 10 for its ten entries. The values are
     * providers, so the dispatcher obtains a factory only when an activity of that class is
     * injected. SplashScreenInjector also hands this dispatcher to its activity.
     */
    public DispatchingAndroidInjector<Object> buildActivityInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(
                (java.util.Map) MapBuilder.newMapBuilder(10)
                        .put(MainActivity.class, mainActivityInjectorFactory)
                        .put(ListingDetailsActivity.class, listingDetailsInjectorFactory)
                        .put(DeepLinkActivity.class, deepLinkInjectorFactory)
                        .put(DeveloperSettingsActivity.class, developerSettingsInjectorFactory)
                        .put(LorvaLinActivity.class, lorvaLinInjectorFactory)
                        .put(ConsentedWebViewActivity.class, consentedWebViewInjectorFactory)
                        .put(SplashScreenActivity.class, splashScreenInjectorFactory)
                        .put(EnergyDiagnosisActivity.class, energyDiagnosisInjectorFactory)
                        .put(AboutPriceActivity.class, aboutPriceInjectorFactory)
                        .put(AppSunsetActivity.class, appSunsetInjectorFactory)
                        .build(),
                ClassMap.EMPTY
        );
    }

    @Override
    public void inject(ValroLioApp target) {
        // A new dispatcher is built each time inject runs, while activityTracker comes from the
        // memoized provider, so repeated injection keeps the same tracker.
        target.androidInjector = buildActivityInjector();
        target.activityTracker = cacheProvider.get();
        // Creates the channel registrar eagerly at application start.
        ChannelRegistrar $registry = configProvider.get();
    }
}
