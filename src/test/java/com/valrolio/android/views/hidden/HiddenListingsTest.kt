/*
 * Checks hiding listings from search results and the hidden listings screen. A Before step sets
 * the Remote Config default that enables the feature. The test hides two result rows, then reads
 * the results' link count and the conversion repository's stored ids. It follows the link to
 * LorvaLinActivity, where each card must open the listing's details. Each card's action button
 * must show its listing again, while the title count and the repository shrink to zero.
 */
package com.valrolio.android.views.hidden

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversion.ConversionRepository
import app.remote.api.RemoteConfigInitializer
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity
import com.valrolio.android.views.search.details.ListingDetailsActivity
import com.valrolio.android.waitFor
import com.valrolio.android.findAll
import com.valrolio.android.lyon3e
import com.valrolio.android.openSearch
import com.valrolio.android.resultRows
import org.junit.Assert.assertEquals
import ui.binding.ListProgressBinding
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import listingadapter.ListingAdapter
import ui.binding.HomeCardBinding

/** Listings hidden from search rows leave the results and the results' link counts them; it opens the hidden listings screen, which lists them, opens their details and shows them again. */
@RunWith(RobolectricTestRunner::class)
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
    fun hiddenRowsLeaveTheResultsAndTheHiddenScreenOpensAndShowsThemAgain() {
        val main = openSearch(lyon3e())
        val results = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        val ids = listOf("L1001", "L1003")
        // Both rows are awaited together, since either may bind later than the other.
        val rows = waitFor(15_000) { resultRows(results).filter { it.viewModel.classifiedId in ids }.takeIf { it.size == 2 } }!!
        rows.forEach { row ->
            assertEquals(View.VISIBLE, row.hideButton.visibility)
            row.hideButton.performClick()
            // The hidden row disappears at once by going GONE.
            assertEquals(View.GONE, row.itemView.visibility)
        }
        // The results' link counts the hidden listings as the table holds them.
        val link = main.findViewById<TextView>(R.id.btn_search_hidden_listings)!!
        // The wait ends only when the link reads 2 and is on screen.
        assertEquals("2", waitFor(5_000) { link.text.toString().takeIf { it == "2" && link.isShown } })
        val hidden = IoC.resolve<ConversionRepository>()
        // Compared as sets, so the order of the stored ids does not matter.
        assertEquals(ids.toSet(), hidden.getLorvaLinIds().blockingFirst().toSet())
        link.performClick()
        val next = shadowOf(main).nextStartedActivity!!
        assertEquals(LorvaLinActivity::class.java.name, next.component!!.className)

        // The hidden screen lists both (ListProgressBinding, HomeCardBinding rows); a row opens its
        // listing's details, its button shows it again: the list follows listing_hidden_table.
        val screen = Robolectric.buildActivity(LorvaLinActivity::class.java, next).setup().get()
        val list = findAll(screen.window.decorView, RecyclerView::class.java).first()
        // Only bound holders yield cards, so the size check below also waits for both rows to be
        // laid out; each call of the lambda reads the cards again.
        val cards = { (0 until list.adapter!!.itemCount).mapNotNull { ((list.findViewHolderForAdapterPosition(it) as? ListingAdapter.Holder)?.binding as? HomeCardBinding) } }
        val first = waitFor(5_000) { cards().takeIf { it.size == 2 } }!![0]
        // Its title counts them, and says there are none once the last is shown again.
        val title = androidx.databinding.DataBindingUtil.findBinding<ListProgressBinding>(list)!!.titleText
        assertEquals("2 annonces", title.text.toString())
        assertEquals(View.VISIBLE, list.visibility)
        first.cardView.performClick()
        val details = shadowOf(screen).nextStartedActivity!!
        assertEquals(ListingDetailsActivity::class.java.name, details.component!!.className)
        // The details extra carries the id from the card's model.
        assertEquals(first.model.consentState.id, details.getStringExtra("LISTING_DETAILS_ID"))
        first.actionButton.performClick()
        // Whichever listing was not shown again must be the only card left.
        val other = ids.single { it != first.model.consentState.id }
        assertEquals(listOf(other), waitFor(5_000) { cards().map { it.model.consentState.id }.takeIf { it.size == 1 } })
        assertEquals("1 annonce", title.text.toString())
        cards().single().actionButton.performClick()
        // Showing the last listing again empties the adapter.
        assertEquals(0, waitFor(5_000) { list.adapter!!.itemCount.takeIf { it == 0 } })
        assertEquals("Aucune annonce", title.text.toString())
        assertEquals(emptyList<String>(), hidden.getLorvaLinIds().blockingFirst())
    }
}
