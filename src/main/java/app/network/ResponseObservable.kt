/*
 * Executes one HTTP call synchronously per subscription, emits its response and then completes. A
 * CallDisposable is handed downstream first, so disposal can skip the call or cancel it while it
 * is in flight. Once disposed, no further event reaches downstream and any failure is dropped.
 */
package app.network

import okhttp3.Response
import okhttp3.Call
import processing.RequestProcessor
import connectivity.ConnectivityResolver
import app.connectivity.ConnectivityHolder
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.exceptions.CompositeException
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ResponseObservable(
    private val callFactory: RequestProcessor,
    connectivityResolver: ConnectivityResolver,
    private val throwableModifier: ConnectivityHolder
) :
    Observable<Response>() {
    override fun subscribeActual(downstream: Observer<in Response>) {
        val callDisposable = CallDisposable()
        callDisposable.call = null
        // Handed over before the call exists, so downstream may dispose at once and skip the
        // request entirely.
        downstream.onSubscribe(callDisposable)
        if (callDisposable.disposed) {
            return
        }
        var call: Call? = null
        var terminated = false
        try {
            call = callFactory.createCall()
            // Stored so that a later dispose cancels this call.
            callDisposable.call = call
        } catch (t: Throwable) {
            emitError(downstream, t)
            return
        }
        try {
            // The Firebase wrapper records performance metrics around OkHttp's blocking execute.
            val response = call?.let { FirebasePerfOkHttpClient.execute(it) }
            if (!callDisposable.disposed && response != null) {
                downstream.onNext(response)
            }
            if (!callDisposable.disposed) {
                // Set before onComplete, so an exception thrown from onComplete goes to
                // RxJavaPlugins rather than producing a second terminal onError.
                terminated = true
                downstream.onComplete()
            }
        } catch (t1: Throwable) {
            Exceptions.throwIfFatal(t1)
            if (terminated) {
                RxJavaPlugins.onError(t1)
            } else if (!callDisposable.disposed) {
                emitError(downstream, t1)
            }
        }
    }

    class CallDisposable : Disposable {
        /**
         * Volatile because dispose may run on a different thread from the one executing the call.
         */
        @Volatile
        var disposed = false
        @Volatile
        var call: Call? = null

        override fun dispose() {
            disposed = true
            call?.cancel()
        }

        override fun isDisposed(): Boolean {
            return disposed
        }
    }

    /**
     * If downstream onError throws, both throwables are reported together to RxJavaPlugins.
     */
    fun emitError(downstream: Observer<in Response>, t: Throwable) {
        try {
            downstream.onError(t)
        } catch (t2: Throwable) {
            Exceptions.throwIfFatal(t2)
            RxJavaPlugins.onError(CompositeException(t, t2))
        }
    }


}
