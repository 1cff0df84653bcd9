/*
 * Builds the app's object graph in two stages. The initializer fills the shared IoC registry with
 * factories keyed by type. Factories whose flag is false (SharedRepository and the view models)
 * run again at each resolve, while the others keep what they first built. onCreate then starts
 * Firebase and creates appComponent, which the RestApiClient and ConversionRepository factories
 * read, so neither may be resolved before it runs. The Environment enums at the end resolve
 * SharedRepository on every call, so each call reads the developer settings database anew.
 */
package com.valrolio.android

import activity.ActivityTracker
import androidx.room.Room
import app.base.BaseApplication
import app.favorites3.FavoritesStorage
import app.remote.api.ActiveProviders
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import consent.ConfigRepository
import consent.ConsentManager
import io.didomi.sdk.Didomi
import search.history.LastSearchStore
import search.history.SearchHistoryStore
import search.subscriptions.SubscriptionsFileStore
import app.data.SharedRepository
import app.developer.DeveloperSettingsHolder
import com.valrolio.android.developer.database.DeveloperSettingsDatabase
import entities.SettingsEntity
import io.reactivex.schedulers.Schedulers
import settings.SettingsStore
import app.config.ConfigSource
import app.core2.PreferenceStorage
import app.core2.PrefsStore
import app.database.migration.ListingTableMigration2To3
import app.database.migration.ProjectTableMigration1To2
import app.di8.AppBindings
import app.di8.AppComponent
import app.di8.BaseUrlProvider
import app.registry.ProviderRegistry
import app.remote.api.AppNavigator
import app.remote.api.CallbackOwner
import app.remote.api.DeviceApi
import app.remote.api.ListingStatusStore
import app.remote.api.Navigator
import app.remote.api.RemoteConfigInitializer
import app.rest.HttpCallClient
import app.rest.HttpClient
import app.rest.RestApiClient
import app.rest.RestClient
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.services.UserService
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import okhttp3.OkHttpClient
import onboarding.OnBoardingNavigator
import providers.InterceptorProvider
import settings.ThemeSettings

class ValroLioApp : BaseApplication(), HasAndroidInjector {

    /**
     * Reading this lateinit field while it is still unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var activityTracker: ActivityTracker

    /**
     * Assigned in onCreate. A registry factory that reads it (the REST client, the conversion
     * repository) throws UninitializedPropertyAccessException if resolved earlier.
     */
    lateinit var appComponent: AppComponent

    /**
     * The services that the data layer and the view models resolve; each factory runs at the
     * first resolve, so none is built before the application context exists.
     */
    init {
        val registry = IoC.registry
        // One database serves the favourite, listing, project and search DAOs used below. Versions
        // 1 to 3 are reached through the two migrations, and an on-disk version with no path
        // through them makes Room throw when the database is opened.
        registry[IoC.key(ApplicationDatabase::class)] = IoC.Registration({
            Room.databaseBuilder(this, ApplicationDatabase::class.java, "application_database")
                .addMigrations(ProjectTableMigration1To2.MIGRATION_1_2, ListingTableMigration2To3.MIGRATION_2_3)
                .build()
        }, true)
        registry[IoC.key(RestApiClient::class)] = IoC.Registration({
            // The base URL is read once, from appComponent's modules, when this kept client is
            // first built; the cast throws ClassCastException if get() returns anything but a
            // String.
            RestClient(BaseUrlProvider(appComponent.appModule, appComponent.settingsModule, 0).get() as String)
        }, true)
        registry[IoC.key(HttpClient::class)] = IoC.Registration({ HttpCallClient() }, true)
        registry[IoC.key(OkHttpClient::class)] = IoC.Registration({ OkHttpClient() }, true)
        // Every caller gets the same empty interceptor list.
        registry[IoC.key(InterceptorProvider::class)] = IoC.Registration({
            object : InterceptorProvider {
                override fun interceptors() = emptyList<okhttp3.Interceptor>()
            }
        }, true)
        registry[IoC.key(PreferenceStorage::class)] = IoC.Registration({ PrefsStore() }, true)
        registry[IoC.key(Navigator::class)] = IoC.Registration({ AppNavigator() }, true)
        registry[IoC.key(OnBoardingNavigator::class)] = IoC.Registration({ OnBoardingNavigator() }, true)
        // UserService answers for ListingStatusStore; the search context below and MainActivity's
        // last search both resolve it.
        registry[IoC.key(ListingStatusStore::class)] = IoC.Registration({ UserService() }, true)
        registry[IoC.key(DeviceApi::class)] = IoC.Registration({ DeviceApi(contentResolver) }, true)
        registry[IoC.key(RemoteConfigInitializer::class)] = IoC.Registration({ RemoteConfigInitializer() }, true)
        // A second Room database, separate from application_database and built with no migrations;
        // its DAO feeds the SharedRepository factory below.
        registry[IoC.key(DeveloperSettingsHolder::class)] = IoC.Registration({
            DeveloperSettingsHolder(
                Room.databaseBuilder(this, DeveloperSettingsDatabase::class.java, "developer_settings_database").build().settingsDao()
            )
        }, true)
        // Read again at each resolve, so a server environment saved in the developer settings
        // applies to the clients built after it.
        registry[IoC.key(SharedRepository::class)] = IoC.Registration({
            // blockingGet holds the resolving thread until the settings are read on the io
            // scheduler; a failed read yields a new SettingsEntity() instead of an error.
            SharedRepository(
                IoC.resolve<DeveloperSettingsHolder>().developerSettingsDAO.observeSettings()
                    .subscribeOn(Schedulers.io()).onErrorReturnItem(SettingsEntity()).blockingGet() as SettingsEntity
            )
        }, false)
        registry[IoC.key(SettingsStore::class)] = IoC.Registration({ SettingsStore() }, true)
        registry[IoC.key(Gson::class)] = IoC.Registration({ Gson() }, true)
        registry[IoC.key(FavoritesStorage::class)] = IoC.Registration({ FavoritesStorage(this) }, true)
        registry[IoC.key(LastSearchStore::class)] = IoC.Registration({ LastSearchStore(this) }, true)
        registry[IoC.key(SubscriptionsFileStore::class)] = IoC.Registration({ SubscriptionsFileStore(this) }, true)
        registry[IoC.key(SearchHistoryStore::class)] = IoC.Registration({ SearchHistoryStore(this) }, true)
        registry[IoC.key(ActiveProviders::class)] = IoC.Registration({ ActiveProviders() }, true)
        // No purpose or vendor ids: the consent SDK's required ones are asked.
        registry[IoC.key(ConfigRepository::class)] = IoC.Registration({
            ConsentManager(this, emptyList(), emptyList(), Didomi.getInstance())
        }, true)
        // The slideshow's video player, held while its page shows it.
        registry[IoC.key(CallbackOwner::class)] = IoC.Registration({
            // A single kept holder, so the page that stores its player and any code that later
            // reads it see the same object; player stays null until set.
            object : CallbackOwner {
                override var player: com.google.android.exoplayer2.ExoPlayer? = null
            }
        }, true)
        // The screens' trackers and what core.BaseScreenTracker resolves (no caller uses a member of
        // the last three); reported notices and events go to Firebase Analytics.
        registry[IoC.key(tracking.Analytics::class)] = IoC.Registration({ tracking.FirebaseAnalyticsReporter(this) }, true)
        // A second FirebaseAnalyticsReporter, separate from the one registered for
        // tracking.Analytics just above.
        registry[IoC.key(app.storage.AnalyticsService::class)] = IoC.Registration({ tracking.FirebaseAnalyticsReporter(this) }, true)
        registry[IoC.key(core.ScreenConfig::class)] = IoC.Registration({ object : core.ScreenConfig {} }, true)
        registry[IoC.key(core.Session::class)] = IoC.Registration({ object : core.Session {} }, true)
        registry[IoC.key(core.Preferences::class)] = IoC.Registration({ object : core.Preferences {} }, true)
        // Each bare IoC.resolve() takes its type from the constructor's parameter, so each tracker
        // gets whatever is registered for that type when the tracker is first built.
        registry[IoC.key(app.analytics2.ScreenTracker::class)] = IoC.Registration({ app.analytics2.ScreenTracker(IoC.resolve()) }, true)
        registry[IoC.key(app.analytics2.AlertTracker::class)] = IoC.Registration({ app.analytics2.AlertTracker(IoC.resolve()) }, true)
        registry[IoC.key(app.analytics2.ListingTracker::class)] = IoC.Registration({ app.analytics2.ListingTracker(IoC.resolve()) }, true)
        registry[IoC.key(app.analytics2.ResultsDispatcher::class)] = IoC.Registration({
            // These two take the FirebaseAnalytics instance for this context directly, not the
            // reporters registered above.
            app.analytics2.ResultsDispatcher(com.google.firebase.analytics.FirebaseAnalytics.getInstance(this))
        }, true)
        registry[IoC.key(app.analytics2.SearchAnalytics::class)] = IoC.Registration({
            app.analytics2.SearchAnalytics(com.google.firebase.analytics.FirebaseAnalytics.getInstance(this))
        }, true)
        // Search results on the main screen: the listings cache, the API client, the criteria.
        registry[IoC.key(storage.ListingRepository::class)] = IoC.Registration({
            // Built over the same ApplicationDatabase instance as the DAOs resolved elsewhere in
            // this block.
            storage.RoomListingRepository(IoC.resolve<ApplicationDatabase>())
        }, true)
        registry[IoC.key(app.remote.api.ListingApi::class)] = IoC.Registration({ app.remote.api.ListingApiClient() }, true)
        registry[IoC.key(app.search.SearchContext::class)] = IoC.Registration({
            // Takes the UserService registered as ListingStatusStore, the same store MainActivity
            // reads the last search from.
            app.search.LastSearchContext(IoC.resolve<ListingStatusStore>())
        }, true)
        // A new view model at every resolve, each over the one shared SearchContext.
        registry[IoC.key(app.search2.SearchResultsViewModel::class)] = IoC.Registration({
            app.search2.SearchResultsViewModel(IoC.resolve<app.search.SearchContext>())
        }, false)
        // Onboarding and locations: the location step's tracker, the place search, the strings.
        registry[IoC.key(app.search.SearchLocationKey::class)] = IoC.Registration({ app.search.SearchLocationKey() }, true)
        registry[IoC.key(app.remote.api.LocationApi::class)] = IoC.Registration({ app.remote.api.LocationApiClient(0) }, true)
        registry[IoC.key(app.actions.ResourceStrings::class)] = IoC.Registration({ app.actions.ResourceStrings(this) }, true)
        // Refine: the criteria screen's tracker; a result row's navigation.
        registry[IoC.key(app.search.SearchEngineKey::class)] = IoC.Registration({ app.search.SearchEngineKey() }, true)
        // Events go to Firebase Analytics; a listing (or a rental's own action) opens its details.
        registry[IoC.key(app.navigation.NavigationService::class)] = IoC.Registration({
            // One service for every screen; lastListing keeps the id last passed to
            // setLastListingId.
            object : app.navigation.NavigationService {
                var lastListing: String? = null
                override val contextualNavigationManager = object : app.navigation.ContextualNavigationManager {
                    // With no view at hand, the contact form gets 0 here, where navigateToResult
                    // passes the clicked view's id.
                    override fun showRentalHandler(context: android.content.Context, listing: app.listing5.Listing) =
                        app.search.adapters.showContactForm(0, context, listing)
                }
                /**
                 * Every value is sent as a string: params of mapOf("count" to 3, "city" to null)
                 * log count as "3" and city with a null value.
                 */
                override fun trackEvent(event: String, params: Map<String, Any?>) {
                    com.google.firebase.analytics.FirebaseAnalytics.getInstance(this@ValroLioApp)
                        .logEvent(event, android.os.Bundle().apply { params.forEach { (k, v) -> putString(k, v?.toString()) } })
                }
                override fun setLastListingId(listingId: String) { lastListing = listingId }
                override fun navigateToResult(view: android.view.View, listing: app.listing5.Listing) =
                    app.search.adapters.showContactForm(view.id, view.context, listing)
            }
        }, true)
        // Listing details and slideshow (jobs 8-9): the favourite state and favourites the screens resolve
        registry[IoC.key(app.contact.ContactService::class)] = IoC.Registration({ app.listing.detail.FavoritesContactService() }, true)
        // Jobs 15, 16, 22 (push, deep links, notification permission): the device service DeviceApi resolves.
        registry[IoC.key(actions.ActionsProvider::class)] = IoC.Registration({ object : actions.ActionsProvider {} }, true)
        // Jobs 13-14 and 21, favourites, hidden listings and the old favourites file's import: the favourites store and repository, the list's tracker, the hidden listings.
        registry[IoC.key(app.store.FavoritesStore::class)] = IoC.Registration({
            // Couples the remote ListingApi with the local favourite table's DAO.
            app.store.FavoritesStore(IoC.resolve<app.remote.api.ListingApi>(), IoC.resolve<ApplicationDatabase>().favoriteDao())
        }, true)
        registry[IoC.key(feature.favorites.FavoritesListRoute::class)] = IoC.Registration({ feature.favorites.FavoritesListRoute() }, true)
        registry[IoC.key(repository.FavoriteRepository::class)] = IoC.Registration({
            // The local data source reads both the favourite and the listing DAOs of the same
            // database.
            IoC.resolve<ApplicationDatabase>().let { db -> repository.FavoriteRepository(datasource.FavoriteLocalDataSource(db.favoriteDao(), db.listingDao())) }
        }, true)
        // The hidden listings (listing_hidden_table) that the search results read.
        registry[IoC.key(app.conversion.ConversionRepository::class)] = IoC.Registration({ appComponent.trackingProvider.get() }, true)
        // Projects tab: the projects screen's tracker and the device's projects (project_table).
        registry[IoC.key(app.tracking.ProjectTracker::class)] = IoC.Registration({ app.tracking.ProjectTracker(IoC.resolve()) }, true)
        registry[IoC.key(app.domain.ProjectUseCase::class)] = IoC.Registration({
            app.domain.ProjectUseCase(IoC.resolve<ApplicationDatabase>().projectDao())
        }, true)
        // Sign-in is not part of this app's build: project requests (the reset) go with no user id.
        registry[IoC.key(app.remote.api.AccountService::class)] = IoC.Registration({
            object : app.remote.api.AccountService {
                override val userId: String? = null
            }
        }, true)
        // Home tab: its view model (a new one per screen) over project_table and search_table,
        // which the search history is recorded into.
        registry[IoC.key(app.remote.api.ListingSearchApi::class)] = IoC.Registration({ app.remote.api.ListingSearchApi() }, true)
        // Each view model gets fresh formatters, mappers and MoreAction, while the database,
        // strings and conversion repository are the shared registered instances.
        registry[IoC.key(features.home.viewmodels.HomeViewModel::class)] = IoC.Registration({
            val database = IoC.resolve<ApplicationDatabase>()
            val strings = IoC.resolve<app.actions.ResourceStrings>()
            // One MoreAction goes both into the items mapper and to the view model itself, so both
            // hold the same instance.
            val moreAction = actions.MoreAction(IoC.resolve(), "home")
            // Each formatter is passed to both HomeItemsMapper and ProjectCardMapper, so one
            // instance of each serves both mappers.
            val summaryFormatter = app.search3.ListingSummaryFormatter(strings)
            val criteriaFormatter = app.search3.SearchCriteriaFormatter(strings)
            features.home.viewmodels.HomeViewModel(
                app.search.SearchUseCase(database.projectDao(), database.searchDao()),
                app.home.mapping.HomeItemsMapper(
                    summaryFormatter,
                    criteriaFormatter,
                    app.home.mapping.ProjectCardMapper(
                        app.home.mapping.ListingItemMapper(IoC.resolve(), app.actions.ListingActions(strings)),
                        summaryFormatter,
                        criteriaFormatter
                    ),
                    moreAction
                ),
                events.resolveMessageBus(),
                moreAction,
                app.analytics2.TrackerHolder(IoC.resolve()),
                IoC.resolve<app.conversion.ConversionRepository>(),
                IoC.resolve()
            )
        }, false)
        // Ads: the native ad loader the details' expert slot loads its ad with.
        registry[IoC.key(app.imageloading.ImageRequestLoader::class)] = IoC.Registration({ app.imageloading.ImageLoaderFactory(this) }, true)
        // Migration: the saved searches (project_table) the old subscriptions file is imported into.
        registry[IoC.key(app.bootstrap.Repository::class)] = IoC.Registration({
            app.bootstrap.ProjectTableRepository(IoC.resolve<ApplicationDatabase>().projectDao())
        }, true)
    }

    override fun onCreate() {
        super.onCreate()
        // The push client built below takes Firebase messaging, which needs the default app.
        FirebaseApp.initializeApp(this)
        // Two separate ProviderRegistry instances are passed. From this line on appComponent is
        // set, and the registry factories that read it may run.
        appComponent = AppComponent(ThemeSettings(), AppBindings(), ProviderRegistry(), ConfigSource(), ProviderRegistry(), this)
        appComponent.inject(this)
    }

    /**
     * Hands Dagger Android the activity injector; a call made before androidInjector is set
     * throws.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Three names for the same component, all typed Any, so callers must cast the result.
     */
    fun component(): Any = appComponent

    fun appComponent(): Any = appComponent

    fun generatedComponent(): Any = appComponent

    /**
     * The server environment the app runs against, from the developer settings (production when
     * none is chosen).
     */
    enum class Environment {
        PROD,
        TEST;

        companion object {
            /**
             * Each call resolves a fresh SharedRepository, reading the developer settings and
             * blocking until they load; any environment other than TEST maps to PROD.
             */
            @JvmStatic
            fun current(): Environment =
                if (IoC.resolve<SharedRepository>().settings.environment == environments.Environment.TEST) TEST else PROD
        }
    }

    /**
     * The build the ad requests are made for: DEV (internal test targeting) while the developer
     * settings point at the test environment, RELEASE otherwise.
     */
    enum class BuildEnvironment {
        DEV,
        RELEASE;

        companion object {
            /**
             * Each call goes through Environment.current, so it pays the same blocking settings
             * read.
             */
            @JvmStatic
            fun current(): BuildEnvironment = if (Environment.current() == Environment.TEST) DEV else RELEASE
        }
    }

    companion object {
        /**
         * Read by callers that only need the class initialized.
         */
        @JvmField
        var initState = 0
    }
}
