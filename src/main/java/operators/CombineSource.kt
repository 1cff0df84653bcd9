/*
 * Wraps a source in an Observable that passes each value through a mapper and forwards
 * subscription, errors and completion unchanged. The inner observer keeps the upstream disposable,
 * so a throwing mapper can stop the source before the error is passed on. withDefault subscribes
 * to this stream inside Observable.create. It falls back to the given value when nothing arrived
 * during that subscribe call.
 */
package operators

import helpers.Scheduling
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.functions.Function

/**
 * Maps each value of the source through the mapper; a mapper failure ends the stream with that
 * error. The mode tells how values are handed on (DEFAULT: at once, on the producing thread).
 */
class CombineSource(
    val source: ObservableSource<Any>,
    val mapper: Function<Any, Any>,
    val mode: Scheduling.Mode
) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        source.subscribe(object : Observer<Any> {
            var upstream: Disposable? = null

            override fun onSubscribe(d: Disposable) {
                upstream = d
                observer.onSubscribe(d)
            }

            override fun onNext(t: Any) {
                val mapped = try {
                    mapper.apply(t)
                } catch (e: Throwable) {
                    // Disposing first stops the source from sending more values after the stream
                    // has ended with the error.
                    upstream?.dispose()
                    observer.onError(e)
                    return
                }
                observer.onNext(mapped)
            }

            override fun onError(e: Throwable) = observer.onError(e)

            override fun onComplete() = observer.onComplete()
        })
    }

    /**
     * This stream, starting with the default value when the source has no value to give at
     * subscription.
     */
    fun withDefault(value: Any): Observable<Any> = Observable.create { emitter ->
        var emitted = false
        val disposable = subscribe(
            { emitted = true; emitter.onNext(it) },
            { emitter.tryOnError(it) },
            { emitter.onComplete() }
        )
        emitter.setDisposable(disposable)
        // Only values delivered synchronously during subscribe set the flag. A source that emits
        // later still gets the default first, followed by its own values.
        if (!emitted && !emitter.isDisposed) {
            emitter.onNext(value)
        }
    }
}
