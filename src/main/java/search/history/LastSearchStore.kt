package search.history

import android.content.Context
import io.reactivex.internal.functions.Functions as NoOps
import providers.DataMigration
import io.reactivex.internal.operators.observable.ObservableDoOnEach as EventPeek
import io.reactivex.internal.operators.observable.ObservableFromCallable as FromCallable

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
    override fun migrate() = EventPeek(
            FromCallable { readLastSearch() },
            ::restoreLastSearch,
            NoOps.CONSUMER,
            NoOps.ACTION
    )
            .map { true }
            .onErrorReturnItem(false)
}
