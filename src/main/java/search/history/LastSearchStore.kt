package search.history

import android.content.Context
import app.remote.api.ListingStatusStore
import app.search4.SearchFilters
import com.google.gson.Gson
import com.jallalor.core.ioc.IoC
import io.reactivex.internal.functions.Functions
import providers.DataMigration
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFromCallable
import search.criteria.SearchCriteria
import search.model.SearchV8

class LastSearchStore(
        private val context: Context
) : DataMigration() {

    /**
     * Legacy data exists only while this file is still in the app's private files directory.
     */
    override fun hasLegacyData(): Boolean = "li.search.last.json" in context.fileList()

    /**
     * Any failure while reading or restoring yields false instead of an error; success always
     * yields true.
     */
    override fun migrate() = ObservableDoOnEach(
            ObservableFromCallable { readLastSearch() },
            ::restoreLastSearch,
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
    )
            .map { true }
            .onErrorReturnItem(false)

    /**
     * The older version's last search (one stored search), mapped to the current criteria; throws
     * if the file is missing or unreadable.
     */
    fun readLastSearch(): SearchCriteria = context.openFileInput("li.search.last.json")
            .bufferedReader()
            .use { it.readText() }
            .let { Gson().fromJson(it, SearchV8::class.java) }
            .let { SearchFilters.SearchMapper.toSearchParams(it) }

    /**
     * Keeps the search as the app's last search, then deletes the file so the migration runs once.
     */
    fun restoreLastSearch(criteria: SearchCriteria) {
        IoC.resolve<ListingStatusStore>().saveLastSearch(criteria)
        context.deleteFile("li.search.last.json")
    }
}
