/*
 * A Robolectric test that swaps the IoC registration of ImageRequestLoader for a loader that
 * records each NativeAdRequest and always fails. It opens the details of L1006 and then L1007, and
 * compares the adUnitId of each recorded request with the unit pattern filled with ACHAT and then
 * LOCATION. It also checks that the failed load leaves listingContent null.
 */
package com.valrolio.android.views.search.details

import adrequest.NativeAdRequest
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.imageloading.ImageRequestLoader
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.waitFor
import io.reactivex.Observable
import listing.details.ui.ListingDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The details' expert slot requests its native ad with the sale or rent unit; no fill leaves it empty. */
@RunWith(RobolectricTestRunner::class)
class DetailsAdTest {
    @get:Rule
    val standIn = StandInServer()

    /**
     * Filled by the registered loader as the details screens ask for ads; JUnit builds a new
     * instance for each test, so this list starts empty.
     */
    private val requests = mutableListOf<NativeAdRequest>()

    private fun open(id: String) = Robolectric.buildActivity(ListingDetailsActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ListingDetailsActivity::class.java).putExtra("LISTING_DETAILS_ID", id)).setup().get()
        .let { it.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListingDetailsFragment }

    @Test
    fun theExpertSlotAsksTheSaleOrRentUnitAndNoFillLeavesItEmpty() {
        // The ad loader records each request and answers as the SDK does when no ad fills.
        IoC.registry[IoC.key(ImageRequestLoader::class)] = IoC.Registration({ object : ImageRequestLoader {
            override fun load(request: NativeAdRequest): Observable<NativeCustomTemplateAd> {
                requests.add(request)
                // Every load fails with this error, standing for an ad request with no fill.
                return Observable.error(IllegalStateException("Native ad failed to load: 3"))
            }
        } }, true)
        val unit = "/YOUR_NETWORK_CODE/360-EXAMPLEAPP-APPANDROID/%s/GENERAL/PAGE-DE-DETAIL/OEILDELEXPERT"
        val sale = open("L1006")
        waitFor(15_000) { requests.firstOrNull() }
        // The message argument prints the server's request log if the check fails; exactly one ad
        // request is expected after the first open.
        assertEquals(standIn.server.requests().toString(), listOf(String.format(unit, "ACHAT")), requests.map { it.adUnitId })
        // With the ad failed, the content holder stays null rather than getting an empty value.
        assertNull(sale.viewModel.viewStateHolder.listingContent.value)
        open("L1007")
        // The second listing's request is at index 1 and is expected to carry the rent unit.
        waitFor(15_000) { requests.getOrNull(1) }
        assertEquals(String.format(unit, "LOCATION"), requests.getOrNull(1)?.adUnitId)
    }
}
