/*
 * Serves two roles through two untyped fields. Built from a Context, the fields hold Resources and
 * a package name, and getStringByName looks strings up by name. Built from the component objects,
 * the same fields hold the AppComponent and ActivityInjector, and b assembles a SearchFragment's
 * collaborators and assigns them to its fields. Calling a method meant for the other constructor
 * fails with ClassCastException on its first cast.
 */
package app.injection

import android.content.Context
import android.content.res.Resources
import ads.ListingIndex
import ads.SearchItemPresenter
import app.listing3.ListingCodes
import app.di8.ActivityInjector
import app.di8.AppComponent
import app.imageloading.ImageLoaderFactory
import app.ioc.ServiceResolver
import app.analytics4.ContextProvider
import auth.AdDataHelper
import components.FormatterComponent
import components.ParentComponent
import app.database.DBUtil
import defaults.DefaultSettings
import factory.FactoryWrapper
import formatting.BaseFormatter
import formatting.CompositeFormatter
import injector.DependencyInjector
import app.di.AppProviders
import scope.FragmentScope
import search.ui.SearchFragment
import crash.reporting.StartupSettingsHandler
import wrappers.FormatterWrapper

class ResourceInjector : dagger.android.a_2 {
    val resources: Any?
    val packageName: Any?

    constructor(context: Context) {
        A6.n_2.h(context)
        resources = context.resources
        // String names are looked up in the package that holds this resource.
        packageName = (resources as Resources).getResourcePackageName(2132017258)
    }

    /**
     * parentComponent and fragmentScope are accepted but kept nowhere.
     */
    constructor(
        appComponent: AppComponent,
        activityInjector: ActivityInjector,
        parentComponent: ParentComponent,
        fragmentScope: FragmentScope,
    ) {
        resources = appComponent
        packageName = activityInjector
    }

    fun getStringByName(str: String): String? {
        val packageName = this.packageName as String?
        val resources = this.resources as Resources
        // getIdentifier returns 0 when the package has no string of that name, so a misspelled
        // name gives null rather than an exception.
        val identifier: Int = resources.getIdentifier(str, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    // Fills the injected fields of the fragment.
    override fun b(instance: Any?) {
        // instance must be a SearchFragment, and this must come from the component constructor.
        val fragment = instance as SearchFragment
        val appComponent = this.resources as AppComponent
        val application = appComponent.application
        val contextProvider = ContextProvider(application)
        val baseFormatter = BaseFormatter()
        FormatterWrapper(baseFormatter)
        val appModule = appComponent.appModule
        AppProviders.provideStartupConfig(appModule)
        val defaultSettings = DefaultSettings()
        val startupConfig = AppProviders.provideStartupConfig(appModule)
        // Startup settings combine fresh defaults with the startup config from the app module.
        val startupSettingsHandler = StartupSettingsHandler(defaultSettings, startupConfig)
        val formatterComponent = FormatterComponent()
        val dependencyInjector = DependencyInjector(11)
        val compositeFormatter = CompositeFormatter(formatterComponent, dependencyInjector)
        // The image loader is built from the context provider, startup settings and composite
        // formatter before being wrapped for the fragment.
        val imageLoaderFactory = ImageLoaderFactory(contextProvider, startupSettingsHandler, compositeFormatter)
        fragment.factoryWrapper = FactoryWrapper(imageLoaderFactory)
        val activityInjector = this.packageName as ActivityInjector
        // The snack bar displayer comes from the activity-level injector, while the repository
        // below comes from the app component.
        fragment.snackBarDisplayer = activityInjector.snackBarDisplayerProvider.get()
        fragment.lorvaLinRepository = appComponent.lorvaLinRepositoryProvider.get()
        val listingCodes = ListingCodes()
        val lorvaLinRepository = appComponent.lorvaLinRepositoryProvider.get()
        val snackBarDisplayer = activityInjector.snackBarDisplayerProvider.get()
        // The listing index takes the repository and snack bar displayer fetched again from the
        // same providers.
        val listingIndex = ListingIndex(lorvaLinRepository, snackBarDisplayer)
        val dbUtil = DBUtil(7)
        val serviceResolver = ServiceResolver(7)
        val adDataHelper = AdDataHelper(10)
        // The presenter receives the listing codes, the listing index and three helpers built with
        // fixed constructor arguments.
        fragment.searchItemPresenter = SearchItemPresenter(
            listingCodes,
            listingIndex,
            dbUtil,
            serviceResolver,
            adDataHelper
        )
    }
}
