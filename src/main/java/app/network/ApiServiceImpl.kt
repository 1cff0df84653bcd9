/*
 * Completable wrapper over ResponseObservable that discards responses.
 */
package app.network

import app.connectivity.ConnectivityHolder
import connectivity.ConnectivityResolver
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import processing.RequestProcessor

/**
 * Sends the request on the io scheduler when subscribed; the response body is not read.
 */
class ApiServiceImpl(
    private val callFactory: RequestProcessor,
    private val connectivityResolver: ConnectivityResolver,
    private val throwableModifier: ConnectivityHolder
) : ApiService {

    /**
     * Each response is closed as it arrives, since nothing reads its body; subscribeOn moves the
     * request to the io scheduler, and ignoreElements leaves only completion or the error.
     */
    override fun send(): Completable =
        ResponseObservable(callFactory, connectivityResolver, throwableModifier)
            .doOnNext { response -> response.close() }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
}
