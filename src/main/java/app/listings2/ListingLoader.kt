/*
 * Serves home data by emitting the cached entries first. If any project needs fresh listings, it
 * then reloads every project's listings, stores them and emits the stored result before
 * completing. Each reload goes through source, and the zipped results are passed to storeListings
 * along with the original entries. The subscribing thread blocks until that pipeline finishes, so
 * subscribe returns only after all of it is done.
 */
package app.listings2

import io.reactivex.ObservableEmitter
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.BlockingObserver
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.internal.util.NotificationLite

import app.home.data.HomeData
import app.home.data.HomeProjectData

import state.ProjectState

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import io.reactivex.internal.observers.LambdaObserver

import java.util.concurrent.LinkedBlockingQueue

class ListingLoader(
    val entries: HomeData,
    val source: ListingSource,
) : ObservableOnSubscribe<HomeData> {

    override fun subscribe(emitter: ObservableEmitter<HomeData>) {

        if (!emitter.isDisposed) {
            emitter.onNext(entries)
        }

        // A refresh is needed when any project has no listings or was updated more than 600,000 ms
        // ago; for example, one project updated 700,000 ms ago triggers a reload of all projects.
        val shouldUpdate = entries.projects.any { val listings = it.listings

            listings.isEmpty() || (System.currentTimeMillis() - it.lastListingsUpdateDate) > 600_000L
        }

        if (shouldUpdate) {

            val xx = entries.projects
                .map {

                    val search = it.listingSearchCriteria

                    // A failed load becomes an ERROR-state project that keeps its old listings and
                    // gets a new timestamp, so one failure does not end the zip.
                    source
                        .loadListings(search)
                        .map { listings -> source.updateListings(it, listings) }
                        .onErrorReturnItem(
                            HomeProjectData(
                            dataState = ProjectState.ERROR,
                            listingSearchCriteria = it.listingSearchCriteria,
                            listings = it.listings,
                            lastListingsUpdateDate = System.currentTimeMillis()
                        )
                    )
                }
                .let { Observable.zip(it) { results -> results.toList() } }
                .let { ObservableMap(it) { results -> results.filterIsInstance<HomeProjectData>() } }
                .map { source.storeListings(it, entries) }

            // Blocks until the updates finish, forwarding every result to the emitter
            val observer = LambdaObserver<HomeData>({ emitter.onNext(it) }, { }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            // Results arrive as notifications in this queue. The loop polls first and blocks on
            // take only when the queue is empty; an interrupt disposes the subscription and stops
            // waiting.
            val queue = LinkedBlockingQueue<Any>()
            val blockingObserver = BlockingObserver<HomeData>(queue)
            observer.onSubscribe(blockingObserver)
            xx.subscribe(blockingObserver)
            while (true) {
                if (blockingObserver.isDisposed) {
                    break
                }
                var value: Any? = queue.poll()
                if (value == null) {
                    try {
                        value = queue.take()
                    } catch (e: InterruptedException) {
                        blockingObserver.dispose()
                        observer.onError(e)
                        break
                    }
                }
                // acceptFull hands the notification to observer and returns true on completion or
                // error, which ends the loop; TERMINATED is queued on disposal.
                if (blockingObserver.isDisposed || value === BlockingObserver.TERMINATED || NotificationLite.acceptFull(value, observer)) {
                    break
                }
            }
        }
        // Completes the downstream observer and disposes the emitter
        if (!emitter.isDisposed && !emitter.isDisposed) {
            // Disposal sits in onComplete's finally, so the emitter is released even if completing
            // throws.
            emitter.onComplete()
        }
    }
}
