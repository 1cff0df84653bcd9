package com.valrolio.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listing.store.ProjectEntity
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.features.main.view.MainActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import projects.ProjectsFragment

/**
 * Job 6: a project created from a search is reset when its search shows again, listed on the
 * projects tab, then deleted.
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
        main.findViewById<View>(R.id.search_listings_project_creation_button)!!.performClick()
        val created = waitFor(10_000) { stored().takeIf { it.isNotEmpty() } }
        assertTrue(standIn.server.requests().toString(), standIn.server.requests().any { it.method() == "POST" && it.path().endsWith("v2/project") })
        assertEquals("Lyon 3e", created!!.single().listingSearchCriteria.locations!!.single().name)

        // Back on these results (the screen resumed), the search's project has its count reset.
        controller.pause().resume()
        val reset = waitFor(10_000) { standIn.server.requests().firstOrNull { it.path().endsWith("v2/project/reset") } }
        assertTrue(standIn.server.requests().toString(), reset != null && reset.body().contains(created.single().id))

        main.findViewById<View>(R.id.tab_projects)!!.performClick()
        val projects = waitFor(5_000) { shownFragment(main) as? ProjectsFragment }!!
        val list = projects.requireView().findViewById<RecyclerView>(R.id.listings_projects_recycler_view)!!
        val row = waitFor(10_000) { list.layoutManager?.findViewByPosition(0) }!!
        assertTrue(row.findViewById<TextView>(R.id.project_item_title)!!.text.contains("Lyon 3e"))

        // The row's delete action takes it out of project_table and of the list.
        row.findViewById<View>(R.id.project_item_action_image)!!.performClick()
        waitFor(10_000) { list.adapter!!.itemCount.takeIf { it == 0 } }
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(stored().isEmpty())
    }
}
