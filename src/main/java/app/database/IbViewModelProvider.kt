/*
 * A Dagger factory that builds a new ListingsViewModel on each get(). It takes a
 * ConversionRepository, a ListingItemMapper, ResourceStrings, a ListingStatusStore and
 * ListingActions from its providers. itemMapperProvider assembles the item mapper, and
 * statusStoreProvider resolves the store from the IoC container.
 */
package app.database

import app.actions.ResourceStrings
import app.conversion.ConversionRepository
import app.listing4.ListingItemMapper
import app.listingactions.ListingActions
import app.listings.ListingsViewModel
import app.providers.ListingActionsProvider
import app.remote.api.ListingStatusStore

class IbViewModelProvider(
        module: LorvaLinModule?,
        @JvmField val repository: dagger.internal.Provider<ConversionRepository>,
        @JvmField val itemMapperProvider: SearchViewModelProvider,
        @JvmField val strings: dagger.internal.Provider<ResourceStrings>,
        @JvmField val statusStoreProvider: IoCResolver,
        @JvmField val listingActionsProvider: ListingActionsProvider,
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val conversionRepository = repository.get()
        // These providers return Any, so each cast checks the type at runtime and throws
        // ClassCastException on a mismatch.
        val itemMapper = itemMapperProvider.get() as ListingItemMapper
        val stringProvider = strings.get()
        // Throws IoC.ResolveException when no ListingStatusStore can be resolved.
        val statusStore = statusStoreProvider.get() as ListingStatusStore
        val listingActions = listingActionsProvider.get() as ListingActions
        return ListingsViewModel(conversionRepository, itemMapper, stringProvider, statusStore, listingActions)
    }
}
