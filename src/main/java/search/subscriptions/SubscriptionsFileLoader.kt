package search.subscriptions

import app.search4.SearchFilters
import com.google.gson.Gson
import search.criteria.SearchCriteria
import search.model.SearchLists
import java.io.BufferedReader
import java.util.concurrent.Callable

/**
 * Loads subscriptions from file and returns them.
 *
 * Each subscription is mapped to its [SearchCriteria] and paired with
 * the subscription's server ID.
 */
class SubscriptionsFileLoader(private val store: SubscriptionsFileStore) :
    Callable<List<Pair<SearchCriteria, String>>> {

    /**
     * Reads the whole file as text and closes the reader even on failure; each subscription keeps
     * its own serverId next to the mapped criteria, in file order.
     */
    override fun call(): List<Pair<SearchCriteria, String>> = store
        .context.openFileInput(SubscriptionsFileStore.FILE_NAME)
        .bufferedReader()
        .use(BufferedReader::readText)
        .let { subscriptionsAsJson ->
            Gson().fromJson(subscriptionsAsJson, SearchLists::class.java).subscriptions
                .map { subscription ->
                    SearchFilters.SearchMapper.toSearchParams(subscription)
                        .let { criteria -> criteria to subscription.serverId }
                }
        }
}
