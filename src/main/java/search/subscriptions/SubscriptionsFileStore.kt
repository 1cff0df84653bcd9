package search.subscriptions

import android.content.Context
import app.bootstrap.Repository
import com.jallalor.core.ioc.IoC
import callbacks.Callbacks
import io.reactivex.internal.operators.observable.ObservableFromCallable
import operators.HookedSource
import io.reactivex.Observable
import search.criteria.SearchCriteria
import storage.FileStore

class SubscriptionsFileStore(val context: Context) : FileStore() {

    /**
     * @return if store file exists
     */
    override fun exists(): Boolean = FILE_NAME in context.fileList()

    /**
     * Loads the stored subscriptions and processes them.
     *
     * @return result of the processing, falling back to `false`
     */
    override fun load(): Observable<Boolean>
    {
        // The file is only read when this source runs, not when load() is called.
        val loadFileTask: ObservableFromCallable<List<Pair<SearchCriteria, String>>> =
            ObservableFromCallable(SubscriptionsFileLoader(this))

        // The completion hook receives this store; if the chain produces no value, the result
        // falls back to false.
        return HookedSource(
            // The loaded subscriptions are saved through the registered repository.
            loadFileTask.flatMap { list -> IoC.resolve<Repository>().saveAll(list).toObservable<Any>() },
            Callbacks.DEFAULT, Callbacks.DEFAULT, SubscriptionsFileCompletion(this)
        )
            // Each value the save gives reports success.
            .transform(io.reactivex.functions.Function<Any, Boolean> { true })
            .orElse(false)
    }

    companion object {

        /**
         * Name of the file in the app's private files directory; exists() and the loader both
         * depend on this name.
         */
        const val FILE_NAME = "li.searches.subscriptions.json"

    }
}
