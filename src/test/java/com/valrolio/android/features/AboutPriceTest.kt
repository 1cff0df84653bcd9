package com.valrolio.android.features

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.features.aboutprice.view.AboutPriceActivity
import com.valrolio.android.views.search.details.ListingDetailsActivity
import com.valrolio.android.waitFor
import listing.details.ui.ListingDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.binding.ListingDetailBinding

/**
 * The details' about-price card, shown for a listing with a video (L1001 sold, L1002 let),
 * opens the about-price screen titled for a sale or a rent, with the listing's price lines.
 */
@RunWith(RobolectricTestRunner::class)
class AboutPriceTest {
    @get:Rule
    val standIn = StandInServer()

    @Test
    fun theDetailsCardOpensTheScreenWithTheListingsTitleAndPriceLines() {
        for ((id, title, lines) in listOf(
            Triple("L1001", "Prix de vente", listOf("454000 €", "Prix hors honoraires", "435840 €", "Honoraires", "18160 €")),
            Triple("L1002", "Prix du loyer", listOf("Loyer charges comprises", "1490 €")))) {
            val details = Robolectric.buildActivity(ListingDetailsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
                ListingDetailsActivity::class.java).putExtra("LISTING_DETAILS_ID", id)).setup().get()
            // After setup, the details fragment is already in fragment_container.
            val fragment = details.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListingDetailsFragment
            // The cast to ListingDetailBinding reaches energySection; the about-price card is the
            // buttonCard inside it.
            val card = (fragment.binding as ListingDetailBinding).energySection!!
            // The listing id is the failure message, naming the listing whose card never showed
            // within 15 s.
            assertTrue(id, waitFor(15_000) { card.buttonCard.takeIf { it.isShown } } != null)
            card.buttonCard.performClick()

            // Robolectric records the started intent without launching it, so the next activity is
            // built from it by hand.
            val intent = shadowOf(details).nextStartedActivity
            val screen = Robolectric.buildActivity(AboutPriceActivity::class.java, intent).setup().get()
            // Reads the tree again on each call and keeps only the TextViews that are shown.
            val texts = { screen.window.decorView.findAll(TextView::class.java).filter { it.isShown }.map { it.text.toString() } }
            // The wait's result is not used; the assertion below prints the texts seen if the
            // lines never all appear.
            waitFor(5_000) { texts().takeIf { it.containsAll(lines) } }
            // containsAll ignores order and extra texts, so L1002 needs only its two lines among
            // whatever else is shown.
            assertTrue(texts().toString(), texts().containsAll(lines))
            // single() fails unless the screen holds exactly one Toolbar.
            assertEquals(title, screen.window.decorView.findAll(Toolbar::class.java).single().title)
        }
    }
}
