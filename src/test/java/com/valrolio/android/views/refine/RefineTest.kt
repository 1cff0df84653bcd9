/*
 * Robolectric tests that drive the refine criteria screen against the HTTP server held by the
 * standIn rule and compare what the screen shows with counts asked of that server directly. The
 * first test starts from MainActivity and follows the launch intent it records into
 * RefineActivity. It then changes transaction type, maximum price, places and rooms, and follows
 * the validate intent back into the same MainActivity instance. The other two tests open
 * RefineActivity directly. serverCount and counted both block until an answer arrives, so each one
 * must be called after the change whose count it checks.
 */
package com.valrolio.android.views.refine

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import app.api.model.SearchCountResponse
import app.api.model.SearchState
import app.listing.ui.RefineSearchViewModel
import app.listing.model.LocationState
import app.listing5.LocationPlace
import app.refine.RefineCriteriaFragment
import com.google.android.material.chip.Chip
import com.google.android.material.slider.Slider
import app.rest.HttpResponse
import app.remote.api.ListingApi
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.findAll
import com.valrolio.android.resultRows
import com.valrolio.android.waitFor
import com.valrolio.android.features.main.view.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.criteria.SearchCriteria

/**
 * Each change of a criterion (sale or rent, a typed price, a chip) asks the stand-in server's
 * count once, which the button shows; validating shows the refined search on the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class RefineTest {
    @get:Rule
    val standIn = StandInServer()

    /** The count the stand-in computes for these criteria, asked directly. */
    private fun serverCount(criteria: SearchCriteria): Int {
        // countListings answers through a callback, so the reply lands in this var and waitFor is
        // handed a lambda that reads it until it is set.
        var answer: HttpResponse<SearchCountResponse>? = null
        val state = SearchState()
        // The count call takes a whole SearchState, and the criteria go under
        // listingSearchCriterias, the field the server reads the criteria from.
        state.listingSearchCriterias = criteria
        // This goes through the ListingApi resolved from IoC, not through the screen, so it adds
        // one more request to v2/listings/count in the server's log.
        IoC.resolve<ListingApi>().countListings(state) { answer = it }
        // The two !! fail the test if no answer is seen or the reply has no body.
        return waitFor { answer }!!.body!!.totalResults
    }

    /** The count the refine screen shows once its latest count has arrived. */
    private fun counted(model: RefineSearchViewModel) =
        waitFor { model.searchCategory.takeIf { model.locationState == LocationState.STATE_COUNT } }!!

    /**
     * The steps run in one test because each later count is checked against the criteria that the
     * earlier changes left behind.
     */
    @Test
    fun refiningASearchCountsEachChangeAndShowsTheRefinedResultsOnTheSameMainScreen() {
        // Buying in the Rhône and the Gironde, on the main screen; its refine button opens the criteria.
        val criteria = SearchCriteria().apply {
            // Type 1 is what the sale radio stands for and 2 the rental one, as the assertions
            // below show.
            transactionTypeIds = intArrayOf(1)
            // Two places are given so that closing one chip later still leaves a location in the
            // criteria and one chip in the group.
            locations = mutableListOf(LocationPlace("Rhône", "dep-69", 45.75f, 4.85f, 1, "69"),
                LocationPlace("Gironde", "dep-33", 44.84f, -0.58f, 1, "33"))
        }
        // The criteria travel under LISTINGS_SEARCH_CRITERIA, the same key that the validate
        // intent at the end of the test is read with.
        val mainController = Robolectric.buildActivity(MainActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("LISTINGS_SEARCH_CRITERIA", criteria)).setup()
        val main = mainController.get()
        // The refine button is only clicked once result rows exist, so the refine screen opens
        // from a search that has already loaded.
        waitFor(15_000) { resultRows(main.findViewById(R.id.search_listings_recycler_view)!!).takeIf { it.isNotEmpty() } }!!
        main.findViewById<View>(R.id.fragment_search_refine_modify_button)!!.performClick()
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is built by hand; visible() attaches the window, which focus and clicks below need.
        val refineController = Robolectric.buildActivity(RefineActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible()
        val activity = refineController.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria) as RefineCriteriaFragment
        // The cast gives access to locationState and searchCategory, which counted polls.
        val model = fragment.viewModel as RefineSearchViewModel
        // The server logs paths without their leading slash, so this matches the count endpoint
        // exactly.
        fun asked() = standIn.server.requests().count { it.path() == "v2/listings/count" }
        // After a change the button shows the stand-in's count of the criteria as they stand, asked once.
        fun countAfter(change: () -> Unit): Int {
            // before is read ahead of the change, so the +1 check counts only the requests that
            // the change itself caused.
            val before = asked()
            change()
            val count = counted(model)
            assertEquals(before + 1, asked())
            // serverCount runs after the +1 check because it sends its own count request; the next
            // countAfter reads a fresh before value, so that extra request is never counted
            // against a change.
            assertEquals(serverCount(model.listingSearchCriteria), count)
            // Only the digits are looked for in the label: a count of 12 passes if "12" appears
            // anywhere in the button text.
            assertTrue(fragment.searchButton.text.toString().contains(count.toString()))
            return count
        }

        // Opened from a sale search: sale is checked and counted.
        val saleCount = counted(model)
        assertTrue(activity.findViewById<RadioButton>(R.id.fragment_refine_all_criteria_sale)!!.isChecked)
        assertArrayEquals(intArrayOf(1), model.listingSearchCriteria.transactionTypeIds)
        assertEquals(serverCount(model.listingSearchCriteria), saleCount)

        // Renting shows the two furnishing chips; back to buying, then at most 450 000 (typed key by
        // key, then done), then no Rhône (its chip closed), then four rooms (a chip): each narrows the count.
        val rentCount = countAfter { activity.findViewById<RadioButton>(R.id.fragment_refine_all_criteria_rental)!!.performClick() }
        assertArrayEquals(intArrayOf(2), model.listingSearchCriteria.transactionTypeIds)
        assertEquals(2, fragment.rentalsTags.childCount)
        // Going back to sale must give the opening count again, which shows that nothing from the
        // rent criteria stays behind.
        assertEquals(saleCount, countAfter { activity.findViewById<RadioButton>(R.id.fragment_refine_all_criteria_sale)!!.performClick() })
        assertArrayEquals(intArrayOf(1), model.listingSearchCriteria.transactionTypeIds)
        // Because countAfter expects exactly one new request, the six single-digit appends must
        // not each start a count; only the Done action is expected to apply the price.
        val priceCount = countAfter {
            fragment.priceMaxInput.requestFocus()
            "450000".forEach { fragment.priceMaxInput.text!!.append(it.toString()) }
            fragment.priceMaxInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        assertEquals(450000, model.listingSearchCriteria.priceMax)
        // After Done the field shows the price with French grouping; the expected text is built by
        // the same NumberFormat, so the separator character is not written into the test.
        assertEquals(java.text.NumberFormat.getNumberInstance(java.util.Locale.FRANCE).format(450000), fragment.priceMaxInput.text.toString())
        // The helper takes the first child whose text starts with the given text; it throws if
        // there is no such chip, or if a child is not a Chip.
        fun chip(group: ViewGroup, text: String) = (0 until group.childCount).map { group.getChildAt(it) as Chip }.first { it.text.startsWith(text) }
        val placeCount = countAfter { chip(fragment.locationsTagsGroup, "Rhône").performCloseIconClick() }
        assertEquals(listOf("Gironde"), model.listingSearchCriteria.locations!!.map { it.name })
        assertEquals(1, fragment.locationsTagsGroup.childCount)
        val roomsCount = countAfter { chip(fragment.binding.floorChipGroup, "4").performClick() }
        assertArrayEquals(intArrayOf(4), model.listingSearchCriteria.rooms)
        // Comparing the list with its distinct values requires all five counts to differ; if
        // priceCount equalled saleCount, the price would not have narrowed anything.
        val counts = listOf(saleCount, rentCount, priceCount, placeCount, roomsCount)
        assertEquals(counts, counts.distinct())

        // Validating brings the main screen back (single in its task, the refine screen above it
        // closed) on the refined search.
        fragment.searchButton.performClick()
        // The intent is only recorded by the refine activity's shadow; the steps below deliver it
        // by hand.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(model.listingSearchCriteria, next.getParcelableExtra<SearchCriteria>("LISTINGS_SEARCH_CRITERIA"))
        assertEquals(450000, next.getParcelableExtra<SearchCriteria>("LISTINGS_SEARCH_CRITERIA")!!.priceMax)
        // The launch mode is read from the manifest, and singleTask is why the existing main
        // controller receives the intent through newIntent instead of a new MainActivity being
        // built.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.packageManager.getActivityInfo(next.component!!, 0).launchMode)
        // The refine screen is destroyed first; main then goes through the pause, stop, new intent
        // and restart steps that an activity brought back to the front receives.
        refineController.pause().stop().destroy()
        mainController.pause().stop().newIntent(next).restart().resume()
        // The earlier search's rows stay until the refined ones arrive.
        val rows = waitFor(15_000) {
            // Rows pass only if their number equals roomsCount and every row is a sale with four
            // rooms at no more than 450000, so the wider rows of the earlier search can never
            // pass.
            resultRows(main.findViewById(R.id.search_listings_recycler_view)!!).takeIf { rows ->
                rows.size == roomsCount && rows.all { it.viewModel.listing.transactionTypeId == 1 && it.viewModel.listing.rooms == 4 && it.viewModel.listing.price <= 450000 }
            }
        }
        // rows stays null unless the lambda matched.
        assertTrue(rows != null)
    }

    /**
     * Opened straight on RefineActivity; buildActivity names the activity class itself, so the
     * bare Intent only carries the criteria.
     */
    @Test
    fun theDistanceSliderWidensACitySearchAndNamesItsStep() {
        // Renting in Lyon 7e, refined; the slider moved to its fourth step widens the search to 5 km.
        val criteria = SearchCriteria().apply {
            transactionTypeIds = intArrayOf(2)
            locations = mutableListOf(LocationPlace("Lyon 7e", "city-69387", 45.733f, 4.838f, 2, "69007"))
        }
        val controller = Robolectric.buildActivity(RefineActivity::class.java, Intent().putExtra("LISTINGS_SEARCH_CRITERIA", criteria)).setup().visible()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria) as RefineCriteriaFragment
        val model = fragment.viewModel as RefineSearchViewModel
        // This count is read before the slider moves and is the baseline that widerCount must
        // exceed.
        val cityCount = counted(model)
        // single() fails if the fragment holds no Slider or more than one.
        val slider = findAll(fragment.requireView(), Slider::class.java).single()
        // The step labels are the TextViews beside the slider under its parent that end with "
        // km"; six are expected.
        val steps = findAll(slider.parent as View, android.widget.TextView::class.java).filter { it.text.endsWith(" km") }
        // Exactly one label is enabled at a time; single() throws otherwise.
        fun enabledStep() = steps.single { it.isEnabled }.text.toString()
        assertEquals(6, steps.size)
        assertEquals("0 km", enabledStep())
        // Slider values count steps from 0, so 3 is the fourth step: the criteria get
        // enlargementDistance 5 and the label "5 km" becomes the enabled one.
        slider.value = 3f
        val widerCount = counted(model)
        assertEquals(5f, model.listingSearchCriteria.enlargementDistance)
        assertEquals(serverCount(model.listingSearchCriteria), widerCount)
        assertTrue(widerCount > cityCount)
        assertTrue(fragment.searchButton.text.toString().contains(widerCount.toString()))
        // The label is checked only after queued main-looper work has run, since the awaited count
        // does not wait for it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("5 km", enabledStep())
        controller.pause().stop().destroy()
    }

    @Test
    fun theTenthPlaceChosenClosesThePlaceSearch() {
        // Nine places already chosen; the location step finds Chartrons on the stand-in server.
        val criteria = SearchCriteria()
        // Nine places are chosen, so picking Chartrons makes the tenth.
        criteria.locations = listOf("Rhône", "Gironde", "Haute-Savoie", "Lyon 3e", "Lyon 6e", "Lyon 7e", "Villeurbanne", "Bordeaux", "Annecy")
            .mapIndexed { index, name -> LocationPlace(name, "place-$index", 45f, 4f, 2, "") }.toMutableList()
        val controller = Robolectric.buildActivity(RefineActivity::class.java, Intent().putExtra("LISTINGS_SEARCH_CRITERIA", criteria)).setup().visible()
        val activity = controller.get()
        val refine = activity.supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria) as RefineCriteriaFragment
        // Clicking resetButton is what brings up RefineLocationFragment in this test.
        refine.binding.resetButton.performClick()
        // Advances the paused main looper by 200 ms so that work posted with a delay runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // The fragment is waited for until it is resumed, so its views and viewModel are in place
        // before the test uses them.
        val location = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<RefineLocationFragment>().firstOrNull()?.takeIf { it.isResumed } }!!
        // With nine places chosen, the edit text still accepts input.
        assertTrue(location.getEditText().isEnabled)

        location.getEditText().setText("Chartrons")
        val results = location.binding!!.resultsList
        fun chartrons() = waitFor {
            // The list is measured and laid out at 1080×1920 on every poll, so that results which
            // have just arrived get child views the test can read.
            results.measure(0, 0); results.layout(0, 0, 1080, 1920)
            (0 until results.childCount).map { results.getChildAt(it) as android.widget.TextView }.firstOrNull { it.text.startsWith("Chartrons") }
        }
        chartrons()!!
        // The recent searches' places, loaded after the query's results, leave them in place.
        location.viewModel.recentsLoader.load()
        // The lambda never returns a value, so this only lets up to 1 000 ms pass for the recent
        // places to arrive before Chartrons is looked for again.
        waitFor(1_000) { null }
        chartrons()!!.performClick()
        // Choosing the tenth place disables the edit text; the test waits for that before counting
        // the selection.
        waitFor { location.getEditText().takeIf { !it.isEnabled } }!!
        assertEquals(10, location.viewModel.selectedLocations.size)
        // The hint switches to the location_only_ten message once ten places are held.
        assertEquals(activity.getString(R.string.location_only_ten), location.getEditText().hint.toString())
        // Closed, its view models leave the message bus, which the other tests' screens share.
        controller.pause().stop().destroy()
    }
}
