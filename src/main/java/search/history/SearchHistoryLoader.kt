/*
 * Reads the older search history JSON file and maps each history entry to SearchParams. If the
 * file is missing or cannot be read, call throws, and SearchHistoryStore's migrate turns that
 * error into false.
 */
package search.history

import com.google.gson.Gson
import java.util.concurrent.Callable
import search.model.SearchLists
import search.params.SearchParams

internal class SearchHistoryLoader(
    private val store: SearchHistoryStore,
) : Callable<List<SearchParams>> {
    override fun call(): List<SearchParams> {
        val json = store.context.openFileInput("li.searches.history.json")
            .bufferedReader()
            .use { it.readText() }
        return Gson().fromJson(json, SearchLists::class.java)
            .history
            .map { SearchParams.from(it) }
    }
}
