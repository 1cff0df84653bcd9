package com.valrolio.android

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.ListingViewModel
import app.callbacks4.SearchResultsViewModel
import androidx.test.core.app.ApplicationProvider
import app.listing5.LocationPlace
import com.valrolio.android.features.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search.criteria.SearchCriteria

/** Job 3: the main screen, started with criteria, shows the stand-in server's listings for them. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val standIn = StandInServer()

    @Test
    fun theMainScreenShowsTheListingsOfTheCriteriaWithTheirCount() {
        // Buying in Lyon 3e: of the stand-in's three such listings, two (L1001, L1003) are of the
        // property types a new search takes (L1005's type 3 is not among them).
        val criteria = SearchCriteria()
        criteria.transactionTypeIds = intArrayOf(1)
        criteria.locations = mutableListOf(LocationPlace("Lyon 3e", "city-69383", 45.759f, 4.849f, 2, "69003"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("LISTINGS_SEARCH_CRITERIA", criteria)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val count = main.findViewById<TextView>(R.id.search_listings_count)!!
        val list = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        waitFor(15_000) { list.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals(standIn.server.requests().toString(), 2, list.adapter!!.itemCount)
        val model = ViewModelProvider(main).get(SearchResultsViewModel::class.java)
        assertEquals(listOf("L1001", "L1003"), model.listItems.filterIsInstance<ListingViewModel>().map { it.classifiedId })
        assertEquals("2", count.text.toString())
        assertTrue(count.isShown && list.isShown)
    }
}
