/*
 * Robolectric tests that open ListingDetailsActivity with a LISTING_DETAILS_ID extra and read the
 * fragment's binding while the details load from the standIn server. They check the price, type,
 * place and photo count of one listing, and the not-found view for an unknown id. They also check
 * the energy card's two class letters and the activity it starts, and that the contact form
 * reaches the server, where it appears among the contacts that server accepted.
 */
package com.valrolio.android.views.search.details

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.features.energydiagnosis.view.EnergyDiagnosisActivity
import com.valrolio.android.features.findAll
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

/** The details screen, opened as the app opens it, shows the stand-in's listing or its not-found state. */
@RunWith(RobolectricTestRunner::class)
class ListingDetailsTest {
    @get:Rule
    val standIn = StandInServer()

    private fun open(id: String) = Robolectric.buildActivity(ListingDetailsActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ListingDetailsActivity::class.java).putExtra("LISTING_DETAILS_ID", id)).setup().get()

    @Test
    fun aListingOfTheStandInShowsItsPriceTypePlaceAndPhotos() {
        val activity = open("L1006")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListingDetailsFragment
        val binding = fragment.binding as ListingDetailBinding
        val info = binding.coOwnershipSection!!
        // The result of the wait is not checked here; the next assertion fails with the server's
        // request log if the price never arrived.
        waitFor(15_000) { info.priceView.text.toString().takeIf { it.contains("481") } }
        assertTrue(standIn.server.requests().toString(), info.priceView.text.contains("481"))
        assertTrue(info.propertyTypeView.text.contains("Appartement") && info.cityView.text.contains("Lyon"))
        assertTrue(info.surfaceView.text.contains("80") && info.priceView.isShown)
        // Five pages are expected, one per photo of this listing.
        assertEquals(5, binding.photoPager.adapter!!.count)
        // After a successful load the not-found view stays GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.listing_not_found_error)!!.visibility)
        // The about panel's update line shows the listing's update date (6 February 2025).
        val updated = binding.pictureSection!!.fourthText
        assertTrue(updated.isShown && updated.text.toString() == "06/02/2025")
    }

    @Test
    fun anUnknownIdShowsTheNotFoundState() {
        val activity = open("L9999")
        // takeIf gives null until the view is VISIBLE, so notFound is null if it never showed.
        val notFound = waitFor(15_000) { activity.findViewById<View>(R.id.listing_not_found_error)!!.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(standIn.server.requests().toString(), notFound != null)
        // The unknown id must show only the not-found state, not the connection error.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.listing_connection_error)!!.visibility)
    }

    @Test
    fun theEnergyCardShowsTheClassesAndOpensItsScreenAndTheFormReachesTheStandIn() {
        // L1001 of the stand-in's data: DPE class C, GES class B.
        val activity = open("L1001")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListingDetailsFragment
        val card = fragment.binding.toolbar.diagnosisLight
        // The lambda is re-read on every poll; keeping only one-character texts drops the card's
        // other labels and leaves the class letters in view order.
        val letters = { card.findAll(TextView::class.java).map { it.text.toString() }.filter { it.length == 1 } }
        waitFor(15_000) { letters().takeIf { it == listOf("C", "B") } }
        assertEquals(standIn.server.requests().toString(), listOf("C", "B"), letters())
        // The energy screen is only recorded as started, not built.
        card.findViewById<View>(R.id.button)!!.performClick()
        assertEquals(EnergyDiagnosisActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The server's contact handler needs lastName, an email matching its pattern and a
        // message; the phone must match its PHONE pattern when given.
        fragment.nameInputLayout.text = "Dupont"
        fragment.mailInputLayout.text = "jean.dupont@example.com"
        fragment.phoneInputLayout.text = "06 12 34 56 78"
        fragment.messageInputLayout.text = "Bonjour, je souhaite visiter ce bien."
        fragment.binding.contactGroupBinding.sendButton.performClick()
        // contacts() only lists requests that passed that validation, so a first entry means the
        // form was accepted.
        val sent = waitFor { standIn.server.contacts().firstOrNull() }!!
        assertEquals("L1001", sent.get("listingId").asString)
        assertEquals("Bonjour, je souhaite visiter ce bien.", sent.get("message").asString)
    }
}
