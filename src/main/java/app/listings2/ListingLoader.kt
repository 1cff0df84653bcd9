package app.listings2

import Bf.d_2
import Bf.i_2

import Hf.f_2

import app.home.data.HomeData
import app.home.data.HomeProjectData

import n3.ProjectState

import io.reactivex.Observable as l_2
import io.reactivex.ObservableOnSubscribe as m_2

import io.reactivex.internal.observers.LambdaObserver as j_2

import java.util.concurrent.LinkedBlockingQueue

class ListingLoader(
    val entries: HomeData,
    val source: ListingSource,
) : m_2<HomeData> {

    override fun a(emitter: d_2.a_2<HomeData>) {

        // Stored entries are emitted first, so the downstream sees data before any reload
        // finishes.
        if (!emitter.i()) {
            emitter.d(entries)
        }

        val shouldUpdate = entries.projects.any { val listings = it.listings

            // A project is reloaded when it has no listings or its last update is over 600_000 ms
            // (ten minutes) old.
            listings.isEmpty() || (System.currentTimeMillis() - it.lastListingsUpdateDate) > 600_000L
        }

        if (shouldUpdate) {

            val xx = entries.projects
                .map {

                    val search = it.listingSearchCriteria

                    // The fallback project has state ERROR, keeps its old listings and gets the
                    // current time as its update date.
                    source
                        .loadListings(search)
                        .h { listings -> source.updateListings(it, listings) }
                        .j(
                            HomeProjectData(
                            state = ProjectState.ERROR,
                            listingSearchCriteria = it.listingSearchCriteria,
                            listings = it.listings,
                            lastListingsUpdateDate = System.currentTimeMillis()
                        )
                    )
                }
                .let { l_2.o(it) { results -> results.toList() } }
                .let { i_2(it) { results -> results.filterIsInstance<HomeProjectData>() } }
                .h { source.storeListings(it, entries) }

            // Blocks until the updates finish, forwarding every result to the emitter
            val observer = j_2<HomeData>({ emitter.d(it) }, { })
            val queue = LinkedBlockingQueue<Any>()
            val blockingObserver = wf.d_2<HomeData>(queue)
            observer.b(blockingObserver)
            xx.c(blockingObserver)
            while (true) {
                if (blockingObserver.i()) {
                    break
                }
                // Polling first skips blocking when a value is already queued; take then waits for
                // the next one.
                var value: Any? = queue.poll()
                if (value == null) {
                    try {
                        value = queue.take()
                    } catch (e: InterruptedException) {
                        // On interruption the subscription is dropped and the error goes to the
                        // observer instead of being rethrown.
                        blockingObserver.dispose()
                        observer.onError(e)
                        break
                    }
                }
                if (blockingObserver.i() || value === wf.d_2.b || f_2.a(value, observer)) {
                    break
                }
            }
        }
        // Completes the downstream observer and disposes the emitter
        if (!emitter.i() && !emitter.i()) {
            // Disposal sits in finally, so the emitter is released even if completing throws.
            try {
                emitter.a.a()
            } finally {
                tf.b_2.a(emitter)
            }
        }
    }
}
