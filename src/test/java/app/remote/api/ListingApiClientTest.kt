/*
 * Runs ListingApiClient against the StandInServer rule's server and checks search pages, counts,
 * listing details and error responses. The client answers through callbacks, so await turns each
 * call into a blocking one by capturing the answer and polling for it. setUp registers a
 * ListingRepository before the client is built. rentSearch builds the criteria that every call
 * shares; only the page offset varies.
 */
package app.remote.api

import app.api.model.SearchState
import app.listing5.Listing
import app.rest.HttpResponse
import app.search5.SearchParameters
import com.jallalor.core.ioc.IoC
import com.valrolio.android.StandInServer
import com.valrolio.android.waitFor
import details.ListingDetailsHandler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.ListingRepository

@RunWith(RobolectricTestRunner::class)
class ListingApiClientTest {
    @get:Rule
    val standIn = StandInServer()
    private lateinit var client: ListingApiClient

    @Before
    fun setUp() {
        // Registered as a kept singleton (the true flag) before the client is constructed, so
        // resolving a ListingRepository yields NoStore. NoStore stores nothing and reads nothing
        // back.
        IoC.registry[IoC.key(ListingRepository::class)] = IoC.Registration({ NoStore }, true)
        client = ListingApiClient()
    }

    /** Waits for the client's answer, which it posts to the main looper. */
    private fun <T> await(call: ((HttpResponse<T>) -> Unit) -> Unit): HttpResponse<T> {
        var answer: HttpResponse<T>? = null
        // The callback only records the answer. waitFor then polls until it is non-null, and the
        // !! throws if it never arrives.
        call { answer = it }
        return waitFor { answer }!!
    }

    private fun rentSearch(offset: Int) = SearchState().apply {
        listingSearchCriterias.transactionTypeIds = intArrayOf(2)
        searchParameters = SearchParameters(5, offset, 2)
    }

    @Test
    fun searchesPagesSortsAndCountsWhatTheServerComputes() {
        val first = await { client.searchListings(rentSearch(0), it) }.body!!
        val second = await { client.searchListings(rentSearch(5), it) }.body!!
        val count = await { client.countListings(rentSearch(0), it) }.body!!

        // Sortedness is checked across both pages joined. For example, prices 100..500 on page one
        // followed by 600..1000 on page two pass, but two pages each sorted on their own would
        // not.
        val prices = (first.items + second.items).map { it.price }
        assertEquals(10, prices.size)
        assertEquals(prices.sorted(), prices)
        assertTrue((first.items + second.items).all { it.transactionTypeId == 2 })
        // The count call and the first page's pagination must agree on the total. The total must
        // lie in 10 until 35, which is 10 to 34 inclusive, so at least the ten items fetched
        // exist.
        assertEquals(count.totalResults, first.pagination.totalCount)
        assertTrue(count.totalResults in 10 until 35)
    }

    @Test
    fun readsDetailsAndTakesTheErrorPathForUnknownListingsAndServerErrors() {
        val id = await { client.searchListings(rentSearch(0), it) }.body!!.items.first().id
        // getListingDetails takes a ListingDetailsHandler rather than a plain lambda, so handler
        // wraps await's callback.
        val details = await<Listing> { cb -> client.getListingDetails(id, handler(cb)) }
        assertEquals(id, details.body!!.id)

        val unknown = await<Listing> { cb -> client.getListingDetails("unknown", handler(cb)) }
        assertFalse(unknown.isSuccessful())
        assertEquals(404, unknown.statusCode)

        // Makes the next request fail with 500, so the search right after it must come back
        // unsuccessful with that status.
        standIn.server.failNext(500)
        val failed = await { client.searchListings(rentSearch(0), it) }
        assertFalse(failed.isSuccessful())
        assertEquals(500, failed.statusCode)
    }

    private fun handler(cb: (HttpResponse<Listing>) -> Unit) = object : ListingDetailsHandler {
        override fun invoke(response: HttpResponse<Listing>) = cb(response)
    }

    /**
     * Every operation completes at once or emits nothing, so no stored listing can affect what the
     * client returns.
     */
    private object NoStore : ListingRepository {
        override fun saveListings(list: List<Listing>) = Completable.complete()
        override fun deleteListings(list: List<String>) = Completable.complete()
        override fun observeListings(): Flowable<List<Listing>> = Flowable.empty()
        override fun getListing(listingId: String): Maybe<Listing> = Maybe.empty()
    }
}
