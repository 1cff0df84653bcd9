/*
 * Builds a new ListingRepository each time get() is called, pulling one value from each of the ten
 * injected providers and passing them positionally to its constructor. Nine of the values are cast
 * with as to the exact type the constructor expects, so a provider that returns another type fails
 * with ClassCastException at get() time, not when the factory is built; only timeProvider is typed
 * and needs no cast.
 */
package app.di9

import networking.GslNetworkingHolder
import app.analytics2.ProviderFactory
import app.database.SearchMapperProvider
import app.database.SimpleProvider
import app.di8.BaseUrlProvider
import app.di5.ProviderFactory as CacheProviderFactory
import dagger.internal.Factory
import app.factory.ServiceProviderFactory
import app.factory.StorageProviderFactory
import app.listing.mapper.ListingsResultCombiner
import app.listing.mapper.ProjectSearchCombiner
import app.listing.mapper.ListingEntityMapper
import app.listing.mapper.SearchEntityMapper
import app.listing.mapper.ListingCombiner
import app.state.ListingRepository
import app.db.LocalStorage
import app.db.CacheStore
import app.components.ResolvedService
import app.actions.TimeProvider
import javax.inject.Provider
import com.google.android.gms.internal.measurement.l2_2

class ClientFactory(
    module: l2_2,
    val authProvider: ServiceProviderFactory,
    val sessionProvider: StorageProviderFactory,
    val userProvider: BaseUrlProvider,
    val networkProvider: SearchMapperProvider,
    val cacheProvider: CacheProviderFactory,
    val storageProvider: SimpleProvider,
    val settingsProvider: ProviderFactory,
    val serviceResolver: ServiceResolver,
    val localeProvider: ServiceProviderFactory,
    val timeProvider: Provider<TimeProvider>
) : Factory<Any> {
    override fun get(): Any {
        // Argument order must match the constructor's parameter order; the casts, not the provider
        // names, decide which value fills which slot.
        return ListingRepository(
            authProvider.get() as GslNetworkingHolder,
            sessionProvider.get() as LocalStorage,
            userProvider.get() as CacheStore,
            networkProvider.get() as SearchEntityMapper,
            cacheProvider.get() as ListingEntityMapper,
            storageProvider.get() as ListingCombiner,
            settingsProvider.get() as ProjectSearchCombiner,
            serviceResolver.get() as ResolvedService,
            localeProvider.get() as ListingsResultCombiner,
            timeProvider.get()
        )
    }
}
