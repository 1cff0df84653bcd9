package com.valrolio.android.features

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.listingFromStandIn
import com.valrolio.android.features.aboutprice.view.AboutPriceActivity
import com.valrolio.android.waitFor
import navigation.ActivityHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pricecard.ButtonCardModel
import ui.binding.AboutPriceCardBinding

/** Job 11: the details' about-price card opens the about-price screen with the listing's price lines. */
@RunWith(RobolectricTestRunner::class)
class AboutPriceTest {
    @get:Rule
    val standIn = StandInServer()

    @Test
    fun theCardOpensTheScreenWithTheListingsPriceData() {
        val listing = listingFromStandIn("L1001")
        val details = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = ActivityHolder(details)
        val card = DataBindingUtil.inflate<AboutPriceCardBinding>(details.layoutInflater,
            R.layout.include_listing_details_alur_law_about_price, null, false)
        card.setItem(ButtonCardModel(holder).apply { setListing(listing) })
        card.executePendingBindings()
        assertEquals("Prix de vente", card.textTitle.text.toString())
        card.buttonCard.performClick()

        val intent = shadowOf(details).nextStartedActivity
        val screen = Robolectric.buildActivity(AboutPriceActivity::class.java, intent).setup().get()
        // L1001's sale price, then its price without fees and the fees, each with its amount.
        val texts = { screen.window.decorView.findAll(TextView::class.java).filter { it.isShown }.map { it.text.toString() } }
        waitFor(5_000) { texts().takeIf { it.contains("18160 €") } }
        assertTrue(texts().toString(), texts().containsAll(listOf("Prix de vente", "454000 €", "Prix hors honoraires", "435840 €", "Honoraires", "18160 €")))
    }
}
