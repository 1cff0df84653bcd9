package com.valrolio.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listing5.Listing
import app.listing5.LocationPlace
import app.search.adapters.ListingViewHolder
import app.remote.api.ListingApiClient
import details.ListingDetailsHandler
import app.rest.HttpResponse
import app.rest.RestApiClient
import app.rest.RestClient
import com.jallalor.core.ioc.IoC
import com.valrolio.android.features.main.view.MainActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import search.criteria.SearchCriteria
import stubs.server.ApiServer

/** Starts the backend stand-in for a test and points the app's REST client at it. */
class StandInServer : ExternalResource() {
    /**
     * lateinit: set in before(), so reading it earlier throws.
     */
    lateinit var server: ApiServer

    override fun before() {
        server = ApiServer.start(0)
        // Overwrites the RestApiClient entry in IoC.registry, so clients the app resolves
        // afterwards send to this server's baseUrl; it must run before the activity under test is
        // built.
        IoC.registry[IoC.key(RestApiClient::class)] = IoC.Registration({ RestClient(server.baseUrl()) }, true)
    }

    /**
     * ExternalResource calls after() in a finally block, so the server stops even when the test
     * fails.
     */
    override fun after() = server.stop()
}

/**
 * Runs the main looper until [done] gives a value (the screens' timers, the server's answers, which
 * the client posts to the main looper); null when [millis] pass first. Without [idle], only waits:
 * for work off the main thread, while the screens' animations must not move Robolectric's clock.
 */
fun <T> waitFor(millis: Long = 10_000, idle: Boolean = true, done: () -> T?): T? {
    // The deadline is in wall-clock time, not Robolectric's clock, so it bounds the real time
    // spent even while the looper is idled.
    val end = System.currentTimeMillis() + millis
    while (true) {
        if (idle) ShadowLooper.idleMainLooper()
        // A non-null result returns at once, before the deadline is checked, so a value found on
        // the last pass still counts.
        done()?.let { return it }
        if (System.currentTimeMillis() >= end) return null
        // Sleeping 20 ms lets background threads answer between polls; with the 10 000 ms default,
        // that is at most about 500 passes.
        Thread.sleep(20)
    }
}

/** A listing of the stand-in's data, fetched through the app's client as the details screen fetches it. */
fun listingFromStandIn(id: String): Listing {
    // The handler runs later, so the response is kept in a captured var that waitFor reads.
    var answer: HttpResponse<Listing>? = null
    ListingApiClient().getListingDetails(id, object : ListingDetailsHandler {
        override fun invoke(response: HttpResponse<Listing>) { answer = response }
    })
    // Throws if no answer comes within the 10 s default or if the response has no body.
    return waitFor { answer }!!.body!!
}

/**
 * Buying in Lyon 3e: of the stand-in's three such listings, two (L1001, L1003) are of the property
 * types a new search takes (L1005's type 3 is not among them).
 */
fun lyon3e() = SearchCriteria().apply {
    transactionTypeIds = intArrayOf(1)
    locations = mutableListOf(LocationPlace("Lyon 3e", "city-69383", 45.759f, 4.849f, 2, "69003"))
}

/** The main screen started on the search of [criteria], as a search's screen starts it. */
fun openSearch(criteria: SearchCriteria): MainActivity {
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        .putExtra("LISTINGS_SEARCH_CRITERIA", criteria)
    // setup() runs create, start, postCreate, resume and visible, so the screen is resumed and
    // visible when it is returned.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** The fragment that [main]'s container shows, once its pending transactions have run. */
fun shownFragment(main: AppCompatActivity): Fragment? {
    // Queued fragment transactions are committed first, so a fragment that was just added can be
    // found.
    main.supportFragmentManager.executePendingTransactions()
    return main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
}

/** The listing rows a results list has laid out. */
fun resultRows(list: RecyclerView) =
    (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) as? ListingViewHolder }

/** The views of [type] in [view]'s tree, [view] included. */
fun <T> findAll(view: View, type: Class<T>): List<T> =
    listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { findAll(group.getChildAt(it), type) } } ?: emptyList())
