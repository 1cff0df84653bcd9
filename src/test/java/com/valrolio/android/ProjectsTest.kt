/*
 * Drives MainActivity against the StandInServer rule through a project's life. A project is
 * created from the results screen, a reset request is sent when those results resume, projects are
 * listed and deleted on the projects tab, and a project's row opens its search. stored reads
 * project rows straight from the database on the io scheduler, and the server's recorded requests
 * show what the app sent. UI checks poll with waitFor, since database work and network answers
 * arrive off the main thread.
 */
package com.valrolio.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listing.store.ProjectEntity
import app.remote.api.ListingStatusStore
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.features.main.view.MainActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import projects.ProjectsFragment

/**
 * A project created from a search (whose button then goes) is reset when its search shows
 * again, listed on the projects tab, then deleted; of two, a row opens its search and one is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectsTest {
    @get:Rule
    val standIn = StandInServer()

    @Suppress("UNCHECKED_CAST")
    private fun stored() = (IoC.resolve<ApplicationDatabase>().projectDao().findAll() as io.reactivex.Single<List<ProjectEntity>>)
        .subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun aProjectCreatedFromASearchIsListedResetThenDeleted() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("LISTINGS_SEARCH_CRITERIA", lyon3e())
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()
        // A search with no project shows the button; once its project is created, the button goes.
        val button = main.findViewById<View>(R.id.search_listings_project_creation_button)!!
        // The button is only checked after waiting for it to show, because the screen may still be
        // loading when the activity is set up.
        waitFor { button.takeIf { it.isShown } }
        assertTrue(button.isShown)
        button.performClick()
        val created = waitFor(10_000) { stored().takeIf { it.isNotEmpty() } }
        waitFor { button.takeIf { !it.isShown } }
        assertFalse(button.isShown)
        // Creating the project must also send a POST whose path ends in v2/project. The failure
        // message lists every recorded request.
        assertTrue(standIn.server.requests().toString(), standIn.server.requests().any { it.method() == "POST" && it.path().endsWith("v2/project") })
        assertEquals("Lyon 3e", created!!.single().listingSearchCriteria.locations!!.single().name)

        // Back on these results (the screen resumed), the search's project has its count reset and
        // no second one can be created.
        controller.pause().resume()
        val reset = waitFor(10_000) { standIn.server.requests().firstOrNull { it.path().endsWith("v2/project/reset") } }
        // The reset request's body must contain the stored project's id, not merely arrive.
        assertTrue(standIn.server.requests().toString(), reset != null && reset.body().contains(created.single().id))
        assertFalse(button.isShown)

        main.findViewById<View>(R.id.tab_projects)!!.performClick()
        val projects = waitFor(5_000) { shownFragment(main) as? ProjectsFragment }!!
        val list = projects.requireView().findViewById<RecyclerView>(R.id.listings_projects_recycler_view)!!
        // findViewByPosition returns null until the row is laid out, so it is polled.
        val row = waitFor(10_000) { list.layoutManager?.findViewByPosition(0) }!!
        assertTrue(row.findViewById<TextView>(R.id.project_item_title)!!.text.contains("Lyon 3e"))

        // The row's delete action takes it out of project_table and of the list.
        row.findViewById<View>(R.id.project_item_action_image)!!.performClick()
        // itemCount reaches 0 only after the delete has gone through. stored() then confirms the
        // database row is gone as well.
        waitFor(10_000) { list.adapter!!.itemCount.takeIf { it == 0 } }
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(stored().isEmpty())
    }

    @Test
    fun ofTwoProjectsOneOpensItsSearchAndTheOtherIsDeleted() {
        // The two projects differ only in transaction type: the lyon3e criteria unchanged, and a
        // copy set to type 2.
        val rent = lyon3e().apply { transactionTypeIds = intArrayOf(2) }
        for (criteria in listOf(lyon3e(), rent)) {
            openSearch(criteria).findViewById<View>(R.id.search_listings_project_creation_button)!!.performClick()
            // Each wait matches by criteria equality, so the loop moves on only after that
            // search's own project is stored.
            waitFor(10_000) { stored().takeIf { it.any { it.listingSearchCriteria == criteria } } }!!
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen opens on the last (rent) search: its results show before the user moves on,
        // as the results' view model keeps a search in flight over a later one.
        waitFor(10_000) { resultRows(main.findViewById(R.id.search_listings_recycler_view)!!).takeIf { it.isNotEmpty() } }!!
        main.findViewById<View>(R.id.tab_projects)!!.performClick()
        val projects = waitFor(5_000) { shownFragment(main) as? ProjectsFragment }!!
        val list = projects.requireView().findViewById<RecyclerView>(R.id.listings_projects_recycler_view)!!
        // return@waitFor null leaves the poll early while either of the first two rows is not laid
        // out yet.
        val rows = waitFor(10_000) { (0..1).map { list.layoutManager?.findViewByPosition(it) ?: return@waitFor null } }!!

        // The buying project's row (the older, second) makes its criteria the search, which the
        // search tab (last on the rent search) then runs.
        rows[1].performClick()
        // Checked right after the click with no wait, so the click must set the last search
        // synchronously.
        assertEquals(lyon3e(), IoC.resolve<ListingStatusStore>().lastSearch)
        main.findViewById<View>(R.id.tab_search)!!.performClick()
        // Waits for a search request whose body carries transaction type 1, the lyon3e criteria's
        // type, rather than the rent search's.
        waitFor(10_000) { standIn.server.requests().lastOrNull { it.path().endsWith("listings/search") }?.takeIf { "\"transactionTypesIds\":[1]" in it.body() } }!!

        // Deleting one of the two leaves the other listed.
        main.findViewById<View>(R.id.tab_projects)!!.performClick()
        // The list is looked up again from the fragment shown now, rather than reusing the earlier
        // reference from the first visit to the tab.
        val shown = waitFor(5_000) { (shownFragment(main) as? ProjectsFragment)?.view?.findViewById<RecyclerView>(R.id.listings_projects_recycler_view) }!!
        waitFor(10_000) { shown.layoutManager?.findViewByPosition(0) }!!.findViewById<View>(R.id.project_item_action_image)!!.performClick()
        waitFor(10_000) { shown.adapter!!.itemCount.takeIf { it == 1 } }
        // Measured and laid out by hand at 1080 by 1920 so that position 0 resolves to the
        // remaining row straight away.
        shown.measure(0, 0); shown.layout(0, 0, 1080, 1920)
        assertEquals(listOf(lyon3e()), stored().map { it.listingSearchCriteria })
        // The remaining row's title must start with the buy label, and the database must hold only
        // the lyon3e criteria. Together these show the rent project was the one deleted.
        assertTrue(shown.layoutManager!!.findViewByPosition(0)!!.findViewById<TextView>(R.id.project_item_title)!!.text.startsWith(main.getString(R.string.project2_dashboard_buy)))
    }
}
