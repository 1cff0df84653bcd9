package search.history

import android.content.Context
import app.listing.store.SearchEntity
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import providers.DataMigration
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFromCallable
import search.params.SearchParams

class SearchHistoryStore(
        val context: Context
) : DataMigration() {
    /**
     * Migration applies only while the legacy history file is still present in private storage.
     */
    override fun hasLegacyData(): Boolean = "li.searches.history.json" in context.fileList()

    /**
     * History is cleared only after the loaded params are cached, and any error in loading,
     * caching or clearing yields false.
     */
    override fun migrate() = ObservableDoOnEach(
            ObservableFromCallable(SearchHistoryLoader(this)).flatMap(::cacheParams),
            ::clearHistory,
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
    )
            .map { true }
            .onErrorReturnItem(false)

    /**
     * Stores each loaded search in the app's search history (search_table, keyed by the search's
     * id, dated by its last consultation) and gives the params back once they are stored.
     */
    fun cacheParams(params: List<SearchParams>): Observable<List<SearchParams>> =
            IoC.resolve<ApplicationDatabase>().searchDao()
                    .insertAll(params.mapTo(ArrayList()) { SearchEntity(it.criteria.text, it.criteria, it.lastConsultation) })
                    .andThen(Observable.just(params))

    /**
     * Deletes the older version's history file once its searches are stored.
     */
    fun clearHistory(params: List<SearchParams>) {
        context.deleteFile("li.searches.history.json")
    }
}
