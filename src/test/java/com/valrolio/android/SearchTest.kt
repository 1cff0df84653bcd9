/*
 * Robolectric tests of the search results in MainActivity, opened by openSearch with given
 * SearchCriteria and served by the StandInServer rule, whose recorded requests are checked.
 * Results are read in two ways: through the SearchResultsViewModel that ViewModelProvider returns
 * for the activity, and through the results RecyclerView's adapter and rows. The view model's
 * listItems mixes ListingViewModel entries with AdLoadState ad slots; listingIds keeps only the
 * listings' ids in order. Tests poll with waitFor, and some of them idle the main looper on each
 * poll so that posted UI work runs between checks.
 */
package com.valrolio.android

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads4.AdLoadState
import app.callbacks4.ListingViewModel
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.callbacks4.SearchResultsViewModel
import app.analytics.model.DefaultScreen
import app.tracking.ErrorNotice
import com.jallalor.core.ioc.IoC
import tracking.Analytics
import app.listing5.LocationPlace
import com.valrolio.android.features.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import search.criteria.SearchCriteria

/**
 * The main screen, started with criteria, shows the stand-in server's listings for them, under
 * the criteria's summary.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val standIn = StandInServer()

    // Every property type bought in the three departments: 21 listings, 20 a page.
    private fun allBought() = SearchCriteria().apply {
        transactionTypeIds = intArrayOf(1)
        propertyTypeIds = intArrayOf(1, 2, 3, 4, 6, 7, 12)
        // Three department-level locations together give the 21 listings that the paging and ad
        // slot tests need.
        locations = mutableListOf(LocationPlace("Rhône", "dep-69", 45.75f, 4.85f, 1, "69"),
            LocationPlace("Gironde", "dep-33", 44.84f, -0.58f, 1, "33"),
            LocationPlace("Haute-Savoie", "dep-74", 45.9f, 6.12f, 1, "74"))
    }

    /**
     * Takes the item at adapter position 1 (the first ad slot) and goes down two first-child
     * levels to its PublisherAdView. It returns null if the holder is not bound yet or any view
     * has another type, so waitFor keeps polling.
     */
    private fun rvSlot(main: MainActivity) = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        .findViewHolderForAdapterPosition(1)?.itemView?.let { it as? ViewGroup }?.getChildAt(0)?.let { it as? ViewGroup }
        ?.getChildAt(0) as? PublisherAdView

    /**
     * Returns the classifiedId of each ListingViewModel in listItems order, skipping ad slots. For
     * example, [L1001, slot, L1003] gives [L1001, L1003].
     */
    private fun listingIds(main: MainActivity) = ViewModelProvider(main).get(SearchResultsViewModel::class.java)
        .listItems.filterIsInstance<ListingViewModel>().map { it.classifiedId }

    @Test
    fun theMainScreenShowsTheListingsOfTheCriteriaWithTheirCount() {
        val screens = mutableListOf<DefaultScreen>()
        // The registration is replaced before the activity is started, so that screen views
        // tracked through Analytics reach this recorder.
        IoC.registry[IoC.key(Analytics::class)] = IoC.Registration({
            object : Analytics {
                override fun track(notice: ErrorNotice) {}
                override fun track(screen: DefaultScreen) { screens.add(screen) }
            }
        }, true)
        val main = openSearch(lyon3e())
        val count = main.findViewById<TextView>(R.id.search_listings_count)!!
        val list = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        // Waits up to 15 s for exactly three items. The next assertion prints the server's
        // requests if that count was never reached.
        waitFor(15_000) { list.adapter?.itemCount?.takeIf { it == 3 } }
        // The two listings' rows and the ad slot the results put before the second one.
        assertEquals(standIn.server.requests().toString(), 3, list.adapter!!.itemCount)
        assertEquals(listOf("L1001", "L1003"), listingIds(main))
        // The count shows listings, not adapter items: three items minus one ad slot gives "2".
        assertEquals("2", count.text.toString())
        assertTrue(count.isShown && list.isShown && !main.findViewById<View>(R.id.search_listings_no_results)!!.isShown)
        // The header sums the criteria up; the rows show their update dates (of January 2025).
        assertEquals("Lyon 3e", main.findViewById<TextView>(R.id.fragment_search_refine_text)!!.text.toString())
        // takeLast(8) keeps the month and year of each date, for example "14/01/2025" gives
        // "/01/2025", so the day is not checked.
        assertEquals(listOf("/01/2025", "/01/2025"), resultRows(list).map { it.updateDate.text.takeLast(8) })
        // The results' screen view went to the analytics.
        assertTrue(screens.toString(), DefaultScreen("search_results") in screens)
    }

    @Test
    fun choosingASortInTheSortListOrdersTheListingsAgain() {
        val main = openSearch(lyon3e())
        waitFor(15_000) { listingIds(main).takeIf { it.size == 2 } }
        main.findViewById<View>(R.id.search_listings_sort_button)!!.performClick()
        val sorts = main.findViewById<RecyclerView>(R.id.search_listings_sort_recycler_view)!!
        // The third option, price from low to high (sortBy 2): L1003 (259 000) before L1001.
        val lowToHigh = waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); sorts.findViewHolderForAdapterPosition(2)?.itemView?.takeIf { sorts.isShown } }
        // Each poll idles the main looper so that the sort list can show. The holder at position 2
        // is taken only while that list is visible.
        assertNotNull(lowToHigh)
        lowToHigh!!.performClick()
        waitFor(15_000) { listingIds(main).takeIf { it == listOf("L1003", "L1001") } }
        assertEquals(listOf("L1003", "L1001"), listingIds(main))
        // The reorder must come from a new server call, so the last request's body has to carry
        // sortBy 2.
        assertTrue(standIn.server.requests().last().body().contains("\"sortBy\":2"))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val main = openSearch(allBought())
        val list = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        // The first page holds 20 of the 21 listings.
        waitFor(15_000) { listingIds(main).takeIf { it.size == 20 } }
        assertEquals(20, listingIds(main).size)
        // Each poll idles the looper and scrolls 10000 px down to reach the end, until the 21st
        // listing arrives.
        waitFor(15_000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); list.scrollBy(0, 10_000); listingIds(main).takeIf { it.size == 21 } }
        // Checking distinct ids shows that the second page was appended with no duplicate.
        assertEquals(21, listingIds(main).distinct().size)
        // The next page's offset equals the first page's size, 20.
        assertTrue(standIn.server.requests().last().body().contains("\"offset\":20"))
    }

    @Test
    fun anEmptyResultShowsTheNoResultsState() {
        // A priceMax of 1000 is expected to match none of the server's listings.
        val main = openSearch(lyon3e().apply { priceMax = 1000 })
        val noResults = main.findViewById<View>(R.id.search_listings_no_results)!!
        assertNotNull(waitFor(15_000) { noResults.takeIf { it.isShown } })
        assertTrue(!main.findViewById<View>(R.id.search_listings_recycler_view)!!.isShown)
    }

    /**
     * failNext makes one search call answer 500, so the retry must send a second request, which
     * succeeds.
     */
    @Test
    fun aServerErrorShowsTheServerErrorStateAndItsRetrySearchesAgain() {
        standIn.server.failNext("v3/listings/search", 500)
        val main = openSearch(lyon3e())
        val serverError = main.findViewById<View>(R.id.network_server_error)!!
        assertNotNull(waitFor(15_000) { serverError.takeIf { it.isShown } })
        assertTrue(!main.findViewById<View>(R.id.search_listings_no_results)!!.isShown)
        main.findViewById<View>(R.id.network_server_error_retry)!!.performClick()
        assertNotNull(waitFor(15_000) { listingIds(main).takeIf { it.isNotEmpty() } })
        assertTrue(!serverError.isShown)
        assertTrue(main.findViewById<View>(R.id.search_listings_recycler_view)!!.isShown)
    }

    @Test
    fun adSlotsSitBetweenTheListingsWithTheSaleOrRentAdUnitAndNoFillCollapsesTheSlotAndKeepsTheListings() {
        // %s takes ACHAT or LOCATION, and %d the slot's number counted from 1.
        val unit = "/NETWORK_CODE/360-HOMESEARCH-APPANDROID/%s/GENERAL/PAGE-DE-LISTE/NATIVE%d"
        // A sale page of 20 listings: slots before the listings 1, 5, 8 (allowed code), 13 and 18.
        val sale = openSearch(allBought())
        val items = ViewModelProvider(sale).get(SearchResultsViewModel::class.java).listItems
        waitFor(15_000) { listingIds(sale).takeIf { it.isNotEmpty() } }
        val slots = items.withIndex().filter { it.value is AdLoadState }
        // For each slot, its index minus the slots before it gives the listing it precedes. For
        // example, index 16 minus 3 earlier slots gives listing 13.
        assertEquals(listOf(1, 6, 10, 16, 22), slots.map { it.index })
        assertEquals((1..5).map { String.format(unit, "ACHAT", it) }, slots.map { (it.value as AdLoadState).adUnitId })
        // No ad fills here: the listings are the server's page, in its order, and stay shown.
        val body = standIn.server.requests().last { it.path() == "v3/listings/search" }.body()
        // The app's last search body is sent again straight to the server, so the expected order
        // comes from the server's page rather than a fixed list.
        val page = OkHttpClient().newCall(Request.Builder().url(standIn.server.baseUrl() + "v3/listings/search")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        val served = JsonParser.parseString(page).asJsonObject["items"].asJsonArray.map { it.asJsonObject["id"].asString }
        assertEquals(served, listingIds(sale))
        assertTrue(sale.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!.isShown)
        // The first slot's card holds the banner requested with its unit.
        val card = waitFor { rvSlot(sale) }
        assertEquals(String.format(unit, "ACHAT", 1), card?.adUnitId)
        // The SDK reports no fill to the slot's listener: its card collapses, the listings stay.
        card!!.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)
        // rvSlot went down two levels from the item view, so the ad view's grandparent is the slot
        // row itself.
        val slot = card.parent.parent as View
        // Polls, idling the looper each time, until the whole slot row is GONE after the no-fill.
        assertNotNull(waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); slot.takeIf { it.visibility == View.GONE } })
        assertTrue(!(slots[0].value as AdLoadState).loadingState.get() && (card.parent as View).visibility == View.GONE)
        assertEquals(served, listingIds(sale))
        // The collapse only hides the views: the slots keep their places in listItems.
        assertEquals(listOf(1, 6, 10, 16, 22), items.withIndex().filter { it.value is AdLoadState }.map { it.index })
        // A rent search of Lyon 3e asks the rent (LOCATION) unit.
        val rent = openSearch(lyon3e().apply { transactionTypeIds = intArrayOf(2) })
        waitFor(15_000) { listingIds(rent).takeIf { it.isNotEmpty() } }
        val rentSlots = ViewModelProvider(rent).get(SearchResultsViewModel::class.java).listItems.filterIsInstance<AdLoadState>()
        // Lyon 3e's two listings leave room for a single slot, which uses the first LOCATION unit.
        assertEquals(listOf(String.format(unit, "LOCATION", 1)), rentSlots.map { it.adUnitId })
    }
}
