package com.valrolio.android.views.search.details

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.waitFor
import listing.details.ui.ListingDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.binding.ListingDetailBinding

/** Job 8: the details screen, opened as the app opens it, shows the stand-in's listing or its not-found state. */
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
        waitFor(15_000) { info.priceView.text.toString().takeIf { it.contains("481") } }
        assertTrue(standIn.server.requests().toString(), info.priceView.text.contains("481"))
        assertTrue(info.propertyTypeView.text.contains("Appartement") && info.cityView.text.contains("Lyon"))
        assertTrue(info.surfaceView.text.contains("80") && info.priceView.isShown)
        assertEquals(5, binding.photoPager.adapter!!.count)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.listing_not_found_error)!!.visibility)
    }

    @Test
    fun anUnknownIdShowsTheNotFoundState() {
        val activity = open("L9999")
        val notFound = waitFor(15_000) { activity.findViewById<View>(R.id.listing_not_found_error)!!.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(standIn.server.requests().toString(), notFound != null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.listing_connection_error)!!.visibility)
    }
}
