/*
 * Robolectric tests that drive MainActivity's home tab against the StandInServer rule and the
 * ApplicationDatabase resolved from IoC. Each test sets up its state in one of two ways: through
 * the UI (the refine screen's search button, the project creation button) or by inserting entities
 * into the DAOs with a blocking call on the io scheduler. It then clicks tab_home, waits until a
 * HomeFragment is shown and reads the RecyclerView held by that fragment's HomeListingBinding.
 * Because the home list and the database fill asynchronously, each read that needs loaded data
 * polls through waitFor. Checks go through the texts gathered from rows, or through the nested
 * lists inside project cards.
 */
package com.valrolio.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing.store.ProjectEntity
import app.listing.store.SearchEntity
import app.listing5.LocationPlace
import app.remote.api.ListingStatusStore
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import app.refine.RefineCriteriaFragment
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.refine.RefineActivity
import io.reactivex.Single
import features.home.viewmodels.HomeFragment
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.criteria.SearchCriteria
import search.ui.SearchFragment

/**
 * The home tab lists a search run from the refine screen among the recent searches, a
 * project's card the listings its search finds, and a project's stored listing, whose row opens
 * the project's search.
 */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val standIn = StandInServer()

    /**
     * Walks the view tree depth first. A TextView gives its text, a ViewGroup gives its children's
     * texts in child order, and any other view gives nothing. For example, a row holding a title
     * TextView and a layout with two TextViews yields three strings, title first. On a
     * RecyclerView it only reaches the rows that are currently laid out, not every adapter item.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSearchRunFromTheRefineScreenIsARecentSearch() {
        val intent = Intent().putExtra("LISTINGS_SEARCH_CRITERIA", lyon3e())
        // setup() takes the activity through create, start and resume, so the fragment in
        // fragment_search_all_criteria exists before its search button is clicked.
        val refine = Robolectric.buildActivity(RefineActivity::class.java, intent).setup().get()
        (refine.supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria) as RefineCriteriaFragment).searchButton.performClick()
        // The search button starts an activity, and that recorded intent builds MainActivity, so
        // the main screen gets exactly what the refine screen sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(refine).nextStartedActivity).setup().get()
        // Saving the search is asynchronous, so this polls until the search DAO returns at least
        // one row. Without this wait, the home tab could load before the search is stored.
        waitFor { (IoC.resolve<ApplicationDatabase>().searchDao().findAll() as Single<List<Any>>).subscribeOn(Schedulers.io()).blockingGet().takeIf { it.isNotEmpty() } }
        main.findViewById<View>(R.id.tab_home)!!.performClick()
        // Polls for up to 5000 ms until the shown fragment is a HomeFragment; the !! fails the
        // test if it never appears.
        val home = waitFor(5_000) { shownFragment(main) as? HomeFragment }!!
        val list: RecyclerView = androidx.databinding.DataBindingUtil.getBinding<ui.binding.HomeListingBinding>(home.requireView())!!.mRecyclerView
        // The recent searches' title, then the search's row with its place.
        val rows = waitFor(10_000) { texts(list).takeIf { it.any { t -> "Lyon 3e" in t } } }
        // The first text in the list must be the recent searches title, and the poll above ensures
        // a row with "Lyon 3e" is laid out. On failure, the message lists every text.
        assertTrue(texts(list).toString(), rows != null && rows[0] == main.getString(R.string.home_title_searches))
    }

    @Test
    fun aProjectsCardShowsTheListingsItsSearchFinds() {
        val main = openSearch(lyon3e())
        main.findViewById<View>(R.id.search_listings_project_creation_button)!!.performClick()
        // Waits up to 10 s for the project created by the button to be stored before the home tab
        // is opened.
        waitFor(10_000) { (IoC.resolve<ApplicationDatabase>().projectDao().findAll() as Single<List<ProjectEntity>>).subscribeOn(Schedulers.io()).blockingGet().takeIf { it.isNotEmpty() } }!!
        main.findViewById<View>(R.id.tab_home)!!.performClick()
        val home = waitFor(5_000) { shownFragment(main) as? HomeFragment }!!
        val list: RecyclerView = androidx.databinding.DataBindingUtil.getBinding<ui.binding.HomeListingBinding>(home.requireView())!!.mRecyclerView
        // The card's list gets a row for each of the stand-in's two listings of that search.
        val card = waitFor(10_000) { findAll(list, RecyclerView::class.java).firstOrNull { it !== list && it.adapter?.itemCount == 2 } }
        // A null card means no nested list, other than the home list itself, reached two items
        // within 10 s.
        assertTrue(texts(list).toString(), card != null)
    }

    @Test
    fun aProjectsStoredListingOpensItsSearch() {
        val now = System.currentTimeMillis()
        val project = ProjectEntity("p1", lyon3e(), now, "p1", false, listOf(listingFromStandIn("L1001")), now)
        // The project is stored and awaited before MainActivity is built, so the home tab's first
        // load already sees it.
        IoC.resolve<ApplicationDatabase>().projectDao().insert(project).subscribeOn(Schedulers.io()).blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_home)!!.performClick()
        val home = waitFor(5_000) { shownFragment(main) as? HomeFragment }!!
        val list: RecyclerView = androidx.databinding.DataBindingUtil.getBinding<ui.binding.HomeListingBinding>(home.requireView())!!.mRecyclerView
        // The project's card holds a list of its own, with a row for the stored listing.
        val row = waitFor(10_000) {
            // Takes the first nested RecyclerView that is not the home list and has a laid-out
            // child, and returns that child as the listing row.
            findAll(list, RecyclerView::class.java).firstOrNull { it !== list && it.childCount > 0 }?.getChildAt(0)
        }!!
        row.performClick()
        assertTrue(shownFragment(main) is SearchFragment)
        // The criteria of the opened search are read from ListingStatusStore; single() fails if
        // they hold zero locations or several.
        assertEquals("Lyon 3e", IoC.resolve<ListingStatusStore>().lastSearch.locations!!.single().name)
    }

    @Test
    fun aRecentSearchDeletedAfterAProjectCameInLeavesTheProjectAndTheOtherSearch() {
        // The search's text is set to the location id, because the loop below uses that text as
        // the SearchEntity key.
        fun buying(name: String, id: String, zip: String) = SearchCriteria().apply {
            text = id
            transactionTypeIds = intArrayOf(1)
            locations = mutableListOf(LocationPlace(name, id, 45.7f, 4.8f, 2, zip))
        }
        val now = System.currentTimeMillis()
        val database = IoC.resolve<ApplicationDatabase>()
        // Two recent searches with distinct keys and the same timestamp: Lyon 3e, keyed
        // "city-69383", and Villeurbanne.
        for (criteria in listOf(lyon3e().apply { text = "city-69383" }, buying("Villeurbanne", "city-69266", "69100"))) {
            database.searchDao().insert(SearchEntity(criteria.text, criteria, now)).subscribeOn(Schedulers.io()).blockingAwait()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_home)!!.performClick()
        val home = waitFor(5_000) { shownFragment(main) as? HomeFragment }!!
        val list: RecyclerView = androidx.databinding.DataBindingUtil.getBinding<ui.binding.HomeListingBinding>(home.requireView())!!.mRecyclerView
        // Keeps the laid-out row whose joined texts mention Villeurbanne, so that its icon can be
        // clicked once the project is stored.
        val villeurbanne = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Villeurbanne" in texts(it).joinToString() } }!!
        // A project stored while the list shows (as the old version's subscriptions are imported
        // at start), then the Villeurbanne search's trash icon: the list has the project's section
        // over the one search left.
        val stored = listOf(listingFromStandIn("L1001"))
        database.projectDao().insert(ProjectEntity("p1", buying("Lyon 7e", "city-69387", "69007"), now, "p1", false, stored, now))
            .subscribeOn(Schedulers.io()).blockingAwait()
        // The icon is reached through the row's TextItemBinding, so the row must have been
        // inflated with that binding.
        androidx.databinding.DataBindingUtil.getBinding<ui.binding.TextItemBinding>(villeurbanne)!!.icon.performClick()
        // Polls until the list starts with the projects title, which shows that the list was
        // rebuilt after both the insert and the deletion.
        val shown = waitFor { texts(list).takeIf { it.firstOrNull() == main.getString(R.string.home_title_projects) } }
        assertTrue(texts(list).toString(), shown != null && shown.none { "Villeurbanne" in it } && shown.any { "Lyon 3e" in it })
    }

    @Test
    fun aRecentSearchOpenedAfterAnotherShowsItsOwnResults() {
        // Unlike buying, this sets no text, so the stored search's key is given explicitly as
        // "s1".
        fun renting(name: String, id: String, zip: String) = SearchCriteria().apply {
            transactionTypeIds = intArrayOf(2)
            locations = mutableListOf(LocationPlace(name, id, 45.7f, 4.8f, 2, zip))
        }
        val lyon7e = renting("Lyon 7e", "city-69387", "69007")
        IoC.resolve<ApplicationDatabase>().searchDao().insert(SearchEntity("s1", lyon7e, System.currentTimeMillis()))
            .subscribeOn(Schedulers.io()).blockingAwait()
        // Renting in Villeurbanne first, its rows shown; then the home tab's recent search.
        val main = openSearch(renting("Villeurbanne", "city-69266", "69100"))
        val results: RecyclerView = main.findViewById(R.id.search_listings_recycler_view)!!
        // Waits for Villeurbanne's rows first, so that the later check has earlier results to
        // replace.
        waitFor { resultRows(results).takeIf { it.isNotEmpty() } }!!
        main.findViewById<View>(R.id.tab_home)!!.performClick()
        val home = waitFor(5_000) { shownFragment(main) as? HomeFragment }!!
        val list: RecyclerView = androidx.databinding.DataBindingUtil.getBinding<ui.binding.HomeListingBinding>(home.requireView())!!.mRecyclerView
        // Clicks the recent search row that mentions Lyon 7e.
        waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Lyon 7e" in texts(it).joinToString() } }!!.performClick()
        assertTrue(shownFragment(main) is SearchFragment)
        // Lyon 7e's rentals replace Villeurbanne's.
        val rows = waitFor { resultRows(main.findViewById(R.id.search_listings_recycler_view)!!)
            .takeIf { rows -> rows.isNotEmpty() && rows.all { it.viewModel.listing.zipCode == "69007" } } }
        // The poll above requires every row to have zip code 69007, so a leftover Villeurbanne row
        // (69100) keeps it waiting. This line also checks that each row is a rental, with
        // transactionTypeId 2.
        assertTrue(rows != null && rows.all { it.viewModel.listing.transactionTypeId == 2 })
    }
}
