/*
 * Adds side-effect hooks to a source by subscribing each observer through RxJava's
 * ObservableDoOnEach, with an empty after-terminate action. transform maps the values into a new
 * HookedSource whose hooks do nothing. orElse turns emptiness or failure into the fallback value;
 * a source that gives 1 and 2 and then fails yields 1, 2 and the fallback.
 */
package operators

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach

/**
 * The source with a hook on each of its events: onNext for each value, onError for a failure,
 * onComplete once it completes; a hook that throws ends the stream with that error.
 */
class HookedSource<T : Any>(
    val source: ObservableSource<T>,
    val onNext: Consumer<in T>,
    val onError: Consumer<in Throwable>,
    val onComplete: Action
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        ObservableDoOnEach(source, onNext, onError, onComplete, Functions.EMPTY_ACTION).subscribe(observer)
    }

    /**
     * Each value mapped through the mapper, with no hooks of its own.
     */
    @Suppress("UNCHECKED_CAST")
    fun transform(mapper: Function<in T, *>): HookedSource<Any> =
        HookedSource(map(mapper as Function<in T, Any>), Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION)

    /**
     * The values of this source; the value alone when the source fails or ends with none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <V : Any> orElse(value: V): Observable<V> =
        (this as Observable<Any>).defaultIfEmpty(value).onErrorReturnItem(value) as Observable<V>
}
