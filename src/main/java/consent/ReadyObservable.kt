/*
 * Wraps the SDK's ready and error callbacks as a Single that succeeds with true or fails.
 */
package consent

import io.didomi.sdk.Didomi

import io.reactivex.Single

import io.reactivex.SingleObserver

import io.reactivex.disposables.Disposable

class ReadyObservable(val didomi: Didomi) : Single<Boolean>() {

    override fun subscribeActual(observer: SingleObserver<in Boolean>) {
        val flag = DisposableFlag()
        // Each subscriber has its own flag, handed over first so disposal can suppress late SDK
        // callbacks.
        observer.onSubscribe(flag)

        // If the subscriber disposed during onSubscribe, no SDK callbacks are registered.
        if (flag.disposed) return

        didomi.onReady {
            if (!flag.disposed) {
                observer.onSuccess(true)
            }
        }

        didomi.onError {
            if (!flag.disposed) {
                // Sends a bare Exception with no message, which ConsentManager turns into false.
                observer.onError(Exception())
            }
        }
    }

    class DisposableFlag : Disposable {
        /**
         * Volatile so that a dispose on one thread is seen by SDK callbacks running on another.
         */
        @Volatile
        var disposed = false

        override fun dispose() {
            disposed = true
        }

        override fun isDisposed(): Boolean = disposed
    }
}
