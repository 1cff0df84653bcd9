/*
 * Builds a new HomeViewModel on every get() call. Five arguments come from injected providers,
 * three of them cast with as, which throws ClassCastException if a provider yields another type;
 * the third argument is fetched through ServiceResolver.resolveDependency() at call time, and a
 * fresh RemoteConfigInitializer is created for each view model.
 */
package app.di9

import app.analytics.AnalyticsProvider
import app.analytics2.TrackerHolder
import app.di8.MiscProvider
import app.di6.JsonProvider
import app.factory.MoreAction
import app.home.mapping.HomeItemsMapper
import app.conversion.ConversionRepository
import features.home.viewmodels.HomeViewModel
import app.remote.api.RemoteConfigInitializer
import app.search.SearchUseCase as ListingRepository
import app.ioc.ServiceResolver
import com.google.android.gms.internal.measurement.l2_2
import dagger.internal.Factory
import javax.inject.Provider

class HomeViewModelFactory(
    module: l2_2,
    val homeRepositoryProvider: Provider<ListingRepository>,
    val filterProvider: HomeItemsMapperFactory,
    val analyticsProvider: AnalyticsProvider,
    val resourceProvider: MiscProvider,
    val lorvaLinProvider: Provider<ConversionRepository>,
    val dispatcherHolder: JsonProvider
) : Factory<Any> {
    override fun get(): Any {
        // Positional order matters: the resolved service goes third, between the items mapper and
        // the analytics action.
        return HomeViewModel(
            homeRepositoryProvider.get(),
            filterProvider.get() as HomeItemsMapper,
            ServiceResolver.resolveDependency(),
            analyticsProvider.get() as MoreAction,
            resourceProvider.get() as TrackerHolder,
            lorvaLinProvider.get(),
            RemoteConfigInitializer()
        )
    }
}
