package com.valrolio.android.views.hidden

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.conversion.ConversionRepository
import app.remote.api.RemoteConfigInitializer
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity
import com.valrolio.android.waitFor
import com.valrolio.android.lyon3e
import com.valrolio.android.openSearch
import com.valrolio.android.resultRows
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import listingadapter.ListingAdapter
import ui.binding.HomeCardBinding

/** Job 14: a listing hidden from a search row leaves the results; the results' link opens the hidden listings screen, which lists it and shows it again. */
@RunWith(RobolectricTestRunner::class)
// Rows lay out each view below the one before: a screen tall enough for the rows the test reaches.
@Config(qualifiers = "h1200dp")
class HiddenListingsTest {
    @get:Rule
    val standIn = StandInServer()

    @Before
    fun turnTheHiddenListingsOn() {
        // The remote flag that turns the hidden listings on, as the console would serve it (after
        // the app's initializer has given Remote Config its defaults).
        IoC.resolve<RemoteConfigInitializer>().remoteConfig.setDefaultsAsync(mapOf<String, Any>("isLorvaLinFeatureEnabled" to true))
    }

    @Test
    fun aListingHiddenFromARowLeavesTheResultsAndIsListedOnTheHiddenScreen() {
        val main = openSearch(lyon3e())
        val results = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        val row = waitFor(15_000) { resultRows(results).firstOrNull { it.viewModel.classifiedId == "L1003" } }!!
        assertEquals(View.VISIBLE, row.hideButton.visibility)
        row.hideButton.performClick()
        assertEquals(View.GONE, row.itemView.visibility)
        val hidden = IoC.resolve<ConversionRepository>()
        waitFor(5_000) { hidden.getLorvaLinIds().blockingFirst().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("L1003"), hidden.getLorvaLinIds().blockingFirst())

        val link = main.findViewById<View>(R.id.btn_search_hidden_listings)!!
        waitFor(5_000) { link.takeIf { it.isShown } }
        link.performClick()
        val next = shadowOf(main).nextStartedActivity!!
        assertEquals(LorvaLinActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("L1003"), hidden.invoke().blockingFirst().map { it.first.id })

        // The hidden screen lists the listing (ListProgressBinding, HomeCardBinding rows); the row's
        // button shows it again: it leaves listing_hidden_table and the list.
        val screen = Robolectric.buildActivity(LorvaLinActivity::class.java, next).setup().get()
        val list = recyclerIn(screen.window.decorView)!!
        val hiddenRow = waitFor(5_000) { list.findViewHolderForAdapterPosition(0) as? ListingAdapter.Holder }!!
        val card = hiddenRow.binding as HomeCardBinding
        assertEquals("L1003", card.model.consentState.id)
        assertEquals(View.VISIBLE, list.visibility)
        card.actionButton.performClick()
        waitFor(5_000) { hidden.getLorvaLinIds().blockingFirst().takeIf { it.isEmpty() } }
        waitFor(5_000) { list.adapter!!.itemCount.takeIf { it == 0 } }
    }

    private fun recyclerIn(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recyclerIn(group.getChildAt(it)) } }
}
