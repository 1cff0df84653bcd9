package com.valrolio.android.views.onboarding

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.openSearch
import com.valrolio.android.resultRows
import com.valrolio.android.waitFor
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.refine.RefineLocationFragment
import criteria.PropertyType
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
 * Sale or rent, property type, a place found on the stand-in server (the step counting its
 * search), then the main screen's search.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {
    @get:Rule
    val standIn = StandInServer()

    @Test
    fun rentAHouseInLyon3eOpensTheMainScreenSearchingIt() {
        // visible() attaches the window, so the isShown checks below can be true.
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().visible().get()
        val title = activity.findViewById<TextView>(R.id.activity_on_boarding_step_title)!!

        // Each step's title, number and buttons show once the step is rendered.
        fun shown(vararg ids: Int) = ids.forEach { assertTrue(activity.findViewById<View>(it)!!.isShown) }
        activity.findViewById<TextView>(R.id.activity_on_boarding_rental)!!.performClick()
        // The step title is awaited after each click, because the steps change asynchronously.
        waitFor { title.text.takeIf { it == activity.getString(R.string.on_boarding_step_two_title) } }!!
        shown(R.id.activity_on_boarding_step_title, R.id.activity_on_boarding_step_number, R.id.activity_on_boarding_house)
        activity.findViewById<TextView>(R.id.activity_on_boarding_house)!!.performClick()
        waitFor { title.text.takeIf { it == activity.getString(R.string.on_boarding_step_three_title) } }!!
        shown(R.id.activity_on_boarding_step_title, R.id.activity_on_boarding_step_number, R.id.activity_on_boarding_step_three_button)
        activity.findViewById<TextView>(R.id.activity_on_boarding_step_three_button)!!.performClick()

        // The place fragment is used only once resumed, when its views and edit text are ready.
        val location = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<RefineLocationFragment>().firstOrNull()?.takeIf { it.isResumed } }!!
        location.getEditText().setText("Lyon")
        val results = location.binding!!.resultsList
        val lyon = waitFor {
            // The suggestion list is measured and laid out by hand on each attempt, so its
            // children exist to be read.
            results.measure(0, 0); results.layout(0, 0, 1080, 1920)
            (0 until results.childCount).map { results.getChildAt(it) as TextView }.firstOrNull { it.text.startsWith("Lyon 3e") }
        }!!
        lyon.performClick()
        // The button is enabled only after a place is chosen, and hasResults says the count for
        // that place has arrived.
        val button = waitFor { location.getValidateButton().takeIf { it.isEnabled && location.viewModel.hasResults } }!!
        // The text is read before the click moves on to the main screen.
        val buttonText = button.text.toString()
        button.performClick()

        val next: Intent = waitFor { shadowOf(activity).nextStartedActivity }!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val criteria = next.getParcelableExtra<SearchCriteria>("LISTINGS_SEARCH_CRITERIA")!!
        // Choosing rental must yield transaction type ids of exactly 2.
        assertArrayEquals(intArrayOf(2), criteria.transactionTypesIds)
        // The house choice stores all of PropertyType.HOUSE's type ids.
        assertArrayEquals(PropertyType.HOUSE.types, criteria.propertyTypesIds)
        assertEquals(listOf("Lyon 3e"), criteria.locations!!.map { it.name })
        // The place step's button counted the search of the chosen place, which the main screen runs.
        val rows = openSearch(criteria).findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        val count = waitFor(15_000) { resultRows(rows).size.takeIf { it > 0 } }!!
        // The count is matched with a space on each side, so a number that merely appears inside a
        // larger one does not pass.
        assertTrue(buttonText, buttonText.contains(" $count "))
    }
}
