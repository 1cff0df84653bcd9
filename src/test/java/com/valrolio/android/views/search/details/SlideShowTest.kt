/*
 * A Robolectric test that follows one listing's photo through the details screen, the slideshow
 * and the favourites tab. It waits for the details pager to have five pages and moves it to the
 * third photo. It clicks that photo and builds SlideShowActivity from the recorded intent, which
 * must open on index 2. It then pages, favourites, shares, and finally opens a new MainActivity
 * whose favourites tab must list the listing.
 */
package com.valrolio.android.views.search.details

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.findAll
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.resultRows
import com.valrolio.android.shownFragment
import com.valrolio.android.views.search.details.slideshow.SlideShowActivity
import com.valrolio.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A photo of the details opens the slideshow on it, which pages, favourites (then listed in the favourites tab) and shares. */
@RunWith(RobolectricTestRunner::class)
class SlideShowTest {
    @get:Rule
    val standIn = StandInServer()

    @Test
    fun aPhotoOfTheDetailsOpensTheSlideshowOnIt() {
        val details = Robolectric.buildActivity(ListingDetailsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ListingDetailsActivity::class.java).putExtra("LISTING_DETAILS_ID", "L1006")).setup().get()
        // The stand-in serves the photos its data names.
        val third = standIn.server.baseUrl() + "photos/L1006/3.jpg"
        val pager = waitFor(15_000) { findAll(details.window.decorView, ViewPager::class.java).firstOrNull()?.takeIf { it.adapter?.count == 5 } }!!
        // Moving to index 2 makes the pager create the third page before the test looks for it
        // among its children.
        pager.currentItem = 2
        val photo = waitFor { (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.contentDescription == third } }!!
        photo.performClick()
        val started = shadowOf(details).nextStartedActivity
        assertEquals(SlideShowActivity::class.java.name, started.component!!.className)

        val slideShow = Robolectric.buildActivity(SlideShowActivity::class.java, started).setup().get()
        val pages = slideShow.getPager()
        assertEquals(5, pages.adapter!!.itemCount)
        // The slideshow opens on the clicked photo, so the position travelled in the intent.
        assertEquals(2, pages.currentItem)
        pages.currentItem = 3
        // The counter is 1-based: index 3 shows "4 / 5".
        waitFor { slideShow.getViewModel().messageLiveData.value?.takeIf { it == "4 / 5" } }
        assertEquals("4 / 5", slideShow.getViewModel().messageLiveData.value)
        // The page shows the fourth photo, fetched from the stand-in.
        assertNotNull(waitFor { findAll(slideShow.window.decorView, PhotoView::class.java).firstOrNull { it.isShown && it.drawable is BitmapDrawable } })
        slideShow.findViewById<View>(R.id.activity_slide_show_favorite)!!.performClick()
        // takeIf gives null until isFavorite turns true.
        assertNotNull(waitFor { slideShow.getViewModel().isFavorite.takeIf { it } })
        slideShow.findViewById<View>(R.id.activity_slide_show_share)!!.performClick()
        // Sharing starts a chooser, which is only recorded.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(slideShow).nextStartedActivity.action)

        // A fresh MainActivity, so the favourites tab has to find L1006 through the favourite
        // saved above.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_favorites)!!.performClick()
        val list = shownFragment(main)!!.requireView().findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        // Exactly one favourite is expected once the list fills.
        assertEquals(listOf("L1006"), waitFor(10_000) { resultRows(list).map { it.viewModel.classifiedId }.takeIf { it.isNotEmpty() } })
    }
}
