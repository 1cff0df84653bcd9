/*
 * Resolves four data providers from IoC and keeps, in a fixed list order, those whose isActive()
 * returns true.
 */
package app.remote.api

import app.favorites3.FavoritesStorage
import com.jallalor.core.ioc.IoC
import providers.DataProvider
import search.history.LastSearchStore
import search.history.SearchHistoryStore
import search.subscriptions.SubscriptionsFileStore

class ActiveProviders {

    val providers: List<DataProvider> = run {
        // Resolution order differs from the order of the list
        val favoritesStorage = IoC.resolve<FavoritesStorage>()
        val lastSearchStore = IoC.resolve<LastSearchStore>()
        val subscriptionsStore = IoC.resolve<SubscriptionsFileStore>()
        val searchHistoryStore = IoC.resolve<SearchHistoryStore>()
        listOf<DataProvider>(
            favoritesStorage,
            subscriptionsStore,
            lastSearchStore,
            searchHistoryStore
        )
    }

    /**
     * The list is filtered once, when the object is built, so a provider whose isActive() changes
     * later is not added or dropped. The result keeps the order favorites, subscriptions, last
     * search, history.
     */
    val activeProviders = providers.filterTo(ArrayList()) {
        it.isActive()
    }
}
