/*
 * Injects a listing-details fragment from a per-fragment provider graph. The four-argument
 * constructor builds that graph from the app-level factory, the module context and the injector
 * module. It keeps three providers behind DoubleCheck so each yields one shared instance. b copies
 * those three into the fragment and builds its other dependencies fresh on each call. The string
 * constructor fills the same untyped fields with plain values. b works only on an injector built
 * with the four-argument constructor, because it casts each field to a provider or factory.
 */
package app.velmelin

import androidx.fragment.app.Fragment

import app.actions.ReportProvider

import app.di.AppProviders

import app.di3.ModuleBinder
import app.di3.ModuleCombiner
import app.di3.ModuleFactory
import app.di3.ModuleKey
import app.di3.ModuleReviewFactory
import app.di3.ModuleSetup

import app.di6.AnalyticsProvider
import app.di6.HttpClientProvider
import app.di6.JsonProvider
import app.di6.ResultProvider
import app.di6.ServiceProvider
import app.di6.ServiceResolver

import app.di8.AppComponent
import app.di8.AppModuleProvider
import app.di8.ApplicationDatabaseProvider
import app.di8.ResolverProvider

import app.factory.ActivityFactoryHelper
import app.factory.ActivityFactoryProvider
import app.factory.ActivityServiceFactory
import app.factory.ServiceProviderFactory

import app.text.TextResolver

import config.TextConfig
import deps.ModuleContext
import formatting.TextFormatter
import launch.ReviewLauncher
import links.DeepLinkDestination

import listing.details.ui.ListingDetailsFragment

import modules.DependencyInjector
import network.NetworkingWrapper

import presentation.ActivityPresenter
import presentation.ButtonCardModel
import presentation.ListingState

import javax.inject.Provider as InstanceProvider
import dagger.internal.DoubleCheck as ProviderHelper

import repository.ListingRepository
import review.InAppReviewRouter
import routing.ListingRouter

class FragmentInjector : dagger.android.a_2 {
    /**
     * The fields are typed Any? so that both constructors, which store unrelated kinds of value,
     * can share them.
     */
    @JvmField val component: Any?
    @JvmField val module: Any?
    @JvmField val fragment: Any?
    @JvmField val presenterProvider: Any?
    @JvmField val cardModelProvider: Any?
    @JvmField val listingStateProvider: Any?

    // Value-holder form: the six fields carry the given strings and list.
    constructor(
        first: String?,
        second: String?,
        third: String?,
        fourth: String?,
        fifth: String?,
        items: List<*>?,
    ) {
        // The mapping does not follow argument order: first goes to module, second to fragment and
        // third to component.
        module = first
        fragment = second
        component = third
        presenterProvider = fourth
        cardModelProvider = fifth
        listingStateProvider = items
    }

    // Builds the cached providers used when injecting the fragment.
    constructor(
        component: ServiceProviderFactory,
        context: ModuleContext,
        module: DependencyInjector,
        fragment: ListingDetailsFragment,
    ) {
        // These three are kept because b reads the app factory, injector module and host fragment
        // again.
        this.component = component
        this.module = module
        this.fragment = fragment
        // Each object below is built from the ones before it, so the order of construction must
        // respect those dependencies.
        val appProvider = component.appProvider
        val factoryHelper = ActivityFactoryHelper(context, appProvider, 2)
        val serviceProvider = ServiceProvider(0, context)
        val resultProvider = ResultProvider(context, serviceProvider)
        val remoteConfig = component.remoteConfig
        val jsonProvider = JsonProvider(context, resultProvider, remoteConfig)
        val moduleSetup = ModuleSetup(module, jsonProvider, 0)
        val httpClientProvider = HttpClientProvider(0, context)
        val analyticsProvider = AnalyticsProvider(context)
        val serviceResolver = ServiceResolver(context, httpClientProvider, analyticsProvider)
        val reviewFactory = ModuleReviewFactory(module, factoryHelper, moduleSetup, serviceResolver)
        val moduleFactory = ModuleFactory(module, reviewFactory)
        val moduleBinder = ModuleBinder(0, module)
        // DoubleCheck creates the presenter on the first get() and returns that same instance
        // afterwards, so repeated calls to b share one presenter.
        presenterProvider = ProviderHelper.provider(ModuleCombiner(module, moduleFactory, moduleBinder, 0))
        val resourceStrings = component.resourceStringsProvider
        val databaseProvider = ApplicationDatabaseProvider(module, resourceStrings, 1)
        // The card model is cached the same way, from a provider chain built on the resource
        // strings.
        cardModelProvider = ProviderHelper.provider(ResolverProvider(module, databaseProvider, 1))
        val appComponentSource = AppComponent(1, module)
        // The listing state is also cached once per injector.
        listingStateProvider = ProviderHelper.provider(AppModuleProvider(module, appComponentSource, 1))
    }

    override fun b(instance: Any?) {
        val target = instance as ListingDetailsFragment
        // Each cast must match what the provider actually yields; a mismatch throws
        // ClassCastException during injection.
        target.presenter = (presenterProvider as InstanceProvider<*>).get() as ActivityPresenter
        target.cardModel = (cardModelProvider as InstanceProvider<*>).get() as ButtonCardModel
        target.listingState = (listingStateProvider as InstanceProvider<*>).get() as ListingState
        // Everything from here on is created anew on each call to b, unlike the three cached
        // values above.
        val appComponent = component as ServiceProviderFactory
        val preferenceStorage = ActivityServiceFactory.preferenceStorage(appComponent.appModule)
        val injector = module as DependencyInjector
        val textResolver = TextResolver(preferenceStorage)
        val textFormatter = TextFormatter()
        val textConfig = TextConfig(textResolver, textFormatter)
        target.reviewLauncher = ReviewLauncher(textConfig)
        val reviewRequest = ModuleKey.reviewRequest(injector, appComponent.appSettings)
        // The routers bind to the fragment given to the constructor, not to the instance passed to
        // b.
        val hostFragment: Fragment = fragment as ListingDetailsFragment
        // activity is nullable here, so the review router can get null. The next line's
        // requireActivity throws IllegalStateException when the fragment is not attached, so b
        // must run while it is attached.
        val activity = hostFragment.activity
        target.reviewRouter = InAppReviewRouter(reviewRequest, activity)
        val requiredActivity = hostFragment.requireActivity()
        target.listingRouter = ListingRouter(requiredActivity)
        val serviceLocator = ActivityFactoryProvider.from(appComponent.appModule).serviceLocator()
        val appProviders = AppProviders(serviceLocator)
        target.repository = ListingRepository(appProviders)
        // A networking factory is fetched from the provider on every injection rather than cached.
        val networkingFactory = appComponent.networkingFactoryProvider.get()
        val networkingWrapper = NetworkingWrapper(networkingFactory)
        target.deepLinkDestination = DeepLinkDestination(networkingWrapper)
        target.reportProvider = ReportProvider()
    }
}
