/*
 * Wraps a ResponseObservable and turns each HTTP response into a deserialized value of the
 * requested type. A successful response is deserialized and passed downstream. A non-success
 * status becomes an HttpError, and a deserialization failure becomes a NetworkError. After either
 * error the observer stays marked as failed, so a later upstream completion is dropped and a later
 * upstream error goes to RxJavaPlugins, leaving downstream with a single terminal event.
 */
package app.network

import okhttp3.Response
import app.serialization.Deserializer
import kotlin.reflect.KClass
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import app.connectivity.HttpError
import app.connectivity.NetworkError
import io.reactivex.exceptions.CompositeException
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DeserializingObservable<T : Any>(
    private val source: ResponseObservable,
    private val deserializer: Deserializer,
    private val type: KClass<T>
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(DeserializingObserver(observer, type))
    }

    /**
     * Its own T and type shadow the outer class's; only the deserializer is taken from the outer
     * instance.
     */
    inner class DeserializingObserver<T: Any>(
        private val downstream: Observer<in T>,
        private val type: KClass<T>
    ) : Observer<Response> {

        /**
         * Kept only to check disposal; no event is forwarded once it is disposed.
         */
        private var upstream: Disposable? = null

        /**
         * One per subscription, so a failure silences only the rest of that subscription.
         */
        private var failed = false

        override fun onSubscribe(d: Disposable) {
            upstream = d
            downstream.onSubscribe(d)
        }

        override fun onNext(response: Response) {
            if (response.isSuccessful) {
                try {
                    val body = deserializer.deserialize(response, type)
                    if (!isUpstreamDisposed()) {
                        downstream.onNext(body)
                    }
                } catch (t: Throwable) {
                    failed = true
                    // If downstream onError itself throws, both throwables go to RxJavaPlugins
                    // together instead of escaping onNext.
                    try {
                        if (!isUpstreamDisposed()) {
                            downstream.onError(NetworkError(t.message))
                        }
                    } catch (t2: Throwable) {
                        Exceptions.throwIfFatal(t2)
                        RxJavaPlugins.onError(CompositeException(t, t2))
                    }
                }
            } else {
                failed = true
                val body = response.body
                // Reads the error body to its end, which in OkHttp also closes it; the content is
                // discarded.
                body?.string()
                val httpError = HttpError(response.code)
                try {
                    if (!isUpstreamDisposed()) {
                        downstream.onError(httpError)
                    }
                } catch (t: Throwable) {
                    Exceptions.throwIfFatal(t)
                    RxJavaPlugins.onError(CompositeException(httpError, t))
                }
            }
        }

        override fun onError(t: Throwable) {
            // Downstream has already had its terminal event or has been disposed, so this error
            // goes to RxJavaPlugins as the cause of an AssertionError.
            if (failed || isUpstreamDisposed()) {
                val assertionError = AssertionError(
                    "This should never happen! Report as a bug with the full stacktrace."
                )
                assertionError.initCause(t)
                RxJavaPlugins.onError(assertionError)
                return
            }
            downstream.onError(t)
        }

        override fun onComplete() {
            if (failed || isUpstreamDisposed()) {
                return
            }
            downstream.onComplete()
        }

        fun isUpstreamDisposed() = upstream?.isDisposed() ?: false

    }
}
