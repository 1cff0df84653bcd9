package search.history

import android.content.Context
import io.reactivex.internal.functions.Functions as NoOps
import providers.DataMigration
import io.reactivex.internal.operators.observable.ObservableDoOnEach as EventPeek
import io.reactivex.internal.operators.observable.ObservableFromCallable as FromCallable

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
    override fun migrate() = EventPeek(
            FromCallable(SearchHistoryLoader(this)).flatMap(::cacheParams),
            ::clearHistory,
            NoOps.CONSUMER,
            NoOps.ACTION
    )
            .map { true }
            .onErrorReturnItem(false)
}
