package com.valrolio.android.views.refine

import android.content.Intent
import android.widget.RadioButton
import app.api.model.SearchCountResponse
import app.api.model.SearchState
import app.listing.ui.RefineSearchViewModel
import app.listing5.LocationPlace
import app.refine.RefineCriteriaFragment
import app.rest.HttpResponse
import app.remote.api.ListingApi
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.waitFor
import com.valrolio.android.features.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.criteria.SearchCriteria

/** Job 4: each change of a criterion asks the stand-in server's count, which the button shows. */
@RunWith(RobolectricTestRunner::class)
class RefineTest {
    @get:Rule
    val standIn = StandInServer()

    /** The count the stand-in computes for these criteria, asked directly. */
    private fun serverCount(criteria: SearchCriteria): Int {
        var answer: HttpResponse<SearchCountResponse>? = null
        val state = SearchState()
        state.listingSearchCriterias = criteria
        IoC.resolve<ListingApi>().countListings(state) { answer = it }
        return waitFor { answer }!!.body!!.totalResults
    }

    @Test
    fun changingACriterionShowsTheCountTheServerComputes() {
        val criteria = SearchCriteria()
        criteria.locations = mutableListOf(LocationPlace("Lyon", "hub-lyon", 45.758f, 4.835f, 99, ""))
        val intent = Intent().putExtra("LISTINGS_SEARCH_CRITERIA", criteria)
        val activity = Robolectric.buildActivity(RefineActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria) as RefineCriteriaFragment
        val model = fragment.viewModel as RefineSearchViewModel
        waitFor { model.searchCategory.takeIf { it != -1 } }
        val saleCount = model.searchCategory
        assertEquals(serverCount(model.listingSearchCriteria), saleCount)

        activity.findViewById<RadioButton>(R.id.fragment_refine_all_criteria_rental)!!.performClick()
        waitFor { model.searchCategory.takeIf { it != saleCount } }
        val rentCount = serverCount(model.listingSearchCriteria)
        assertNotEquals(saleCount, rentCount)
        assertEquals(rentCount, model.searchCategory)
        assertTrue(fragment.searchButton.text.toString().contains(rentCount.toString()))

        // Validating hands the refined criteria to the main screen.
        fragment.searchButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val refined = next.getParcelableExtra<SearchCriteria>("LISTINGS_SEARCH_CRITERIA")!!
        assertEquals(model.listingSearchCriteria, refined)
    }

    @Test
    fun theTenthPlaceChosenClosesThePlaceSearch() {
        // Nine places already chosen; the location step finds Chartrons on the stand-in server.
        val criteria = SearchCriteria()
        criteria.locations = listOf("Rhône", "Gironde", "Haute-Savoie", "Lyon 3e", "Lyon 6e", "Lyon 7e", "Villeurbanne", "Bordeaux", "Annecy")
            .mapIndexed { index, name -> LocationPlace(name, "place-$index", 45f, 4f, 2, "") }.toMutableList()
        val activity = Robolectric.buildActivity(RefineActivity::class.java, Intent().putExtra("LISTINGS_SEARCH_CRITERIA", criteria)).setup().visible().get()
        val refine = activity.supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria) as RefineCriteriaFragment
        refine.binding.resetButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val location = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<RefineLocationFragment>().firstOrNull()?.takeIf { it.isResumed } }!!
        assertTrue(location.getEditText().isEnabled)

        location.getEditText().setText("Chartrons")
        val results = location.binding!!.resultsList
        waitFor {
            results.measure(0, 0); results.layout(0, 0, 1080, 1920)
            (0 until results.childCount).map { results.getChildAt(it) as android.widget.TextView }.firstOrNull { it.text.startsWith("Chartrons") }
        }!!.performClick()
        waitFor { location.getEditText().takeIf { !it.isEnabled } }!!
        assertEquals(10, location.viewModel.selectedLocations.size)
        assertEquals(activity.getString(R.string.location_only_ten), location.getEditText().hint.toString())
    }
}
