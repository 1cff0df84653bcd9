package com.valrolio.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.ListingViewModel
import app.callbacks4.SearchResultsViewModel
import androidx.test.core.app.ApplicationProvider
import app.listing5.LocationPlace
import com.valrolio.android.features.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import search.criteria.SearchCriteria

/** Job 3: the main screen, started with criteria, shows the stand-in server's listings for them. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val standIn = StandInServer()

    // Buying in Lyon 3e: of the stand-in's three such listings, two (L1001, L1003) are of the
    // property types a new search takes (L1005's type 3 is not among them).
    private fun lyon3() = SearchCriteria().apply {
        transactionTypeIds = intArrayOf(1)
        locations = mutableListOf(LocationPlace("Lyon 3e", "city-69383", 45.759f, 4.849f, 2, "69003"))
    }

    private fun open(criteria: SearchCriteria): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("LISTINGS_SEARCH_CRITERIA", criteria)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun listingIds(main: MainActivity) = ViewModelProvider(main).get(SearchResultsViewModel::class.java)
        .listItems.filterIsInstance<ListingViewModel>().map { it.classifiedId }

    @Test
    fun theMainScreenShowsTheListingsOfTheCriteriaWithTheirCount() {
        val main = open(lyon3())
        val count = main.findViewById<TextView>(R.id.search_listings_count)!!
        val list = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        waitFor(15_000) { list.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals(standIn.server.requests().toString(), 2, list.adapter!!.itemCount)
        assertEquals(listOf("L1001", "L1003"), listingIds(main))
        assertEquals("2", count.text.toString())
        assertTrue(count.isShown && list.isShown)
    }

    @Test
    fun choosingASortInTheSortListOrdersTheListingsAgain() {
        val main = open(lyon3())
        waitFor(15_000) { listingIds(main).takeIf { it.size == 2 } }
        main.findViewById<View>(R.id.search_listings_sort_button)!!.performClick()
        val sorts = main.findViewById<RecyclerView>(R.id.search_listings_sort_recycler_view)!!
        // The third option, price from low to high (sortBy 2): L1003 (259 000) before L1001.
        val lowToHigh = waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); sorts.findViewHolderForAdapterPosition(2)?.itemView?.takeIf { sorts.isShown } }
        assertNotNull(lowToHigh)
        lowToHigh!!.performClick()
        waitFor(15_000) { listingIds(main).takeIf { it == listOf("L1003", "L1001") } }
        assertEquals(listOf("L1003", "L1001"), listingIds(main))
        assertTrue(standIn.server.requests().last().body().contains("\"sortBy\":2"))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // Every property type bought in the three departments: 21 listings, 20 a page.
        val main = open(SearchCriteria().apply {
            transactionTypeIds = intArrayOf(1)
            propertyTypeIds = intArrayOf(1, 2, 3, 4, 6, 7, 12)
            locations = mutableListOf(LocationPlace("Rhône", "dep-69", 45.75f, 4.85f, 1, "69"),
                LocationPlace("Gironde", "dep-33", 44.84f, -0.58f, 1, "33"),
                LocationPlace("Haute-Savoie", "dep-74", 45.9f, 6.12f, 1, "74"))
        })
        val list = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        waitFor(15_000) { listingIds(main).takeIf { it.size == 20 } }
        assertEquals(20, listingIds(main).size)
        waitFor(15_000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); list.scrollBy(0, 10_000); listingIds(main).takeIf { it.size == 21 } }
        assertEquals(21, listingIds(main).distinct().size)
        assertTrue(standIn.server.requests().last().body().contains("\"offset\":20"))
    }

    @Test
    fun anEmptyResultShowsTheNoResultsState() {
        val main = open(lyon3().apply { priceMax = 1000 })
        val noResults = main.findViewById<View>(R.id.search_listings_no_results)!!
        assertNotNull(waitFor(15_000) { noResults.takeIf { it.isShown } })
        assertTrue(!main.findViewById<View>(R.id.search_listings_recycler_view)!!.isShown)
    }

    @Test
    fun aServerErrorShowsTheServerErrorState() {
        standIn.server.failNext("v3/listings/search", 500)
        val main = open(lyon3())
        val serverError = main.findViewById<View>(R.id.network_server_error)!!
        assertNotNull(waitFor(15_000) { serverError.takeIf { it.isShown } })
        assertTrue(!main.findViewById<View>(R.id.search_listings_no_results)!!.isShown)
    }
}
