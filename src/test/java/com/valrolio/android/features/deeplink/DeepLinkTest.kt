package com.valrolio.android.features.deeplink

import android.content.Intent
import android.net.Uri
import com.valrolio.android.features.deeplink.view.DeepLinkActivity
import com.valrolio.android.views.onboarding.OnBoardingActivity
import com.valrolio.android.views.search.details.ListingDetailsActivity
import com.valrolio.android.StandInServer
import com.valrolio.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A listing's web link opens the app's details of that listing. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @get:Rule
    val standIn = StandInServer()

    /** The listing services (here the opened-details tracking) take their base URL from this setting. */
    @Before
    fun pointTheServicesAtTheStandIn() { System.setProperty("valrolio.api.url", standIn.server.baseUrl()) }

    @After
    fun forgetTheStandIn() { System.clearProperty("valrolio.api.url") }

    @Test
    fun aSaleDetailLinkOpensTheDetailsOfItsListing() {
        // The listing id L1001 is carried in the link's path, and the details extras must return
        // it.
        val link = "https://www.listings.example/detail-vente-L1001.htm"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
        // Resolving the link is not immediate, so the wait allows five seconds for the next
        // started activity.
        val next = waitFor(5_000) { shadowOf(activity).nextStartedActivity }!!
        assertEquals(ListingDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("L1001", next.getStringExtra("LISTING_DETAILS_ID"))
        // The full original link is forwarded alongside the id.
        assertEquals(link, next.getStringExtra("LISTING_DETAILS_URL"))
        // The link activity finishes itself once it has handed off.
        assertTrue(activity.isFinishing)
        // The opening is tracked for that listing.
        val tracked = waitFor { standIn.server.requests().firstOrNull { it.path() == "v1/tracking" } }!!
        // The body is passed as the assertion message, so a failure shows what was sent.
        assertTrue(tracked.body(), tracked.body().contains("\"classified\":{\"id\":\"L1001\"}"))
    }

    /** A link to no listing falls back to the start link handler, which starts from the application. */
    @Test
    fun aLinkToNoListingStartsTheAppAtTheOnboarding() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listings.example/"))
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
        // This fallback starts from the application, so the application's shadow, not the
        // activity's, records the started onboarding.
        val next = waitFor(5_000) { shadowOf(activity.application).nextStartedActivity }!!
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
