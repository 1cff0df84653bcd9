/*
 * Walks the app's screens under Robolectric, with native graphics on a 360 by 640 dp hdpi screen,
 * saving each one as a PNG and printing a layout report. Each test opens a screen the way the app
 * does, often by replaying the Intent an earlier activity started, read from its shadow. It waits
 * for the StandInServer rule's data, then calls draw. Nothing is asserted, so a test fails only
 * when a lookup, cast or !! throws.
 */
package com.valrolio.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.favorites.FavoriteSource
import app.listing.store.ProjectEntity
import app.listing.store.SearchEntity
import app.remote.api.RemoteConfigInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.developer.view.DeveloperSettingsActivity
import com.valrolio.android.features.aboutprice.view.AboutPriceActivity
import com.valrolio.android.features.appsunset.view.AppSunsetActivity
import com.valrolio.android.features.energydiagnosis.view.EnergyDiagnosisActivity
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.onboarding.OnBoardingActivity
import com.valrolio.android.views.refine.RefineActivity
import com.valrolio.android.views.refine.RefineLocationFragment
import com.valrolio.android.views.search.details.ListingDetailsActivity
import com.valrolio.android.views.search.details.slideshow.SlideShowActivity
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import repository.FavoriteRepository

/**
 * Draws each job's screen, walked as the app opens it, to target/screens/NAME.png (native graphics;
 * `mvn test -Dtest=ScreensRun`), and prints the shown texts that overlap and the wordless buttons.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
class ScreensRun {
    @get:Rule
    val standIn = StandInServer()

    /**
     * Stops at the first view that is not VISIBLE, so the children of an INVISIBLE or GONE group
     * are skipped even if they are VISIBLE themselves. Parents are added before their children.
     */
    private fun shown(view: View, out: MutableList<View>) {
        if (view.visibility != View.VISIBLE) return
        out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i), out)
    }

    /**
     * Gives an empty Rect when no part of the view is visible, and the overlap check skips empty
     * rects. Otherwise it returns the full on-screen bounds from the view's location and size, not
     * just the visible part.
     */
    private fun rect(view: View) = if (!view.getGlobalVisibleRect(Rect())) Rect() else
        IntArray(2).let { view.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** Draws [root] (laid out at its own size, or at full height when [tall]) and reports what can't be read. */
    private fun draw(root: View, name: String, tall: Boolean = false) {
        // Five idle passes of 50 ms each let posted work and layout settle before anything is
        // measured or drawn.
        repeat(5) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        if (tall) {
            // The width is exact and at least 540 px, and the height is unspecified, so a scroll
            // view's child grows to hold all of its content. For example, a root 0 px wide is laid
            // out at 540.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.width.coerceAtLeast(540), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        // The report covers only texts that have content and a laid-out width.
        val views = mutableListOf<View>().also { shown(root, it) }
        val texts = views.filterIsInstance<TextView>().filter { it.text.isNotBlank() && it.width > 0 }
        println("== $name")
        texts.forEach { println("  ${rect(it).toShortString()} ${it.text.toString().replace('\n', ' ').take(60)}") }
        // Each pair is compared once, with j after i. Pairs with identical rectangles are not
        // printed.
        for (i in texts.indices) for (j in i + 1 until texts.size) {
            val a = rect(texts[i]); val b = rect(texts[j])
            if (!a.isEmpty && !b.isEmpty && Rect.intersects(a, b) && a != b) println("  OVERLAP: '${texts[i].text.take(30)}' / '${texts[j].text.take(30)}'")
        }
        // The cast holds because Button and CompoundButton both extend TextView.
        // getResourceEntryName throws for a view with no resource id, which runCatching turns into
        // null.
        views.filter { (it is Button || it is CompoundButton) && (it as TextView).text.isBlank() }
            .forEach { println("  WORDLESS: ${it.javaClass.simpleName} ${runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull()}") }
        // The width is at least 1 and the height is clamped to 1..6000, because createBitmap
        // rejects a zero size. For example, a 9000 px tall layout is cut off at 6000.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceIn(1, 6000), Bitmap.Config.ARGB_8888)
        // Fills the bitmap with white first, so areas the views leave undrawn are saved as white
        // rather than transparent.
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs creates the folder the first
        // time.
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun draw(activity: Activity, name: String) = draw(activity.window.decorView, name)

    /**
     * Depth-first search for the first ScrollView or NestedScrollView. Its first child is what the
     * tall drawings lay out at full height.
     */
    private fun scrolling(view: View): ViewGroup? = when (view) {
        is ScrollView, is NestedScrollView -> view as ViewGroup
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { scrolling(view.getChildAt(it)) }
        else -> null
    }

    private fun tab(main: MainActivity, id: Int): MainActivity {
        main.findViewById<View>(id)!!.performClick()
        // Runs the fragment transaction the click queued, so the tab's fragment exists before the
        // pause.
        main.supportFragmentManager.executePendingTransactions()
        // The block never yields a value, so this call serves only as a pause of the whole timeout
        // while the tab loads data. The same idiom recurs below.
        waitFor(3_000) { null }
        return main
    }

    @Test
    fun onBoarding() {
        // visible() attaches the window, so the decor view gets laid out and can be drawn.
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().visible().get()
        draw(activity, "onboarding1")
        activity.findViewById<View>(R.id.activity_on_boarding_rental)!!.performClick()
        waitFor(2_000) { null }
        draw(activity, "onboarding2")
        activity.findViewById<View>(R.id.activity_on_boarding_house)!!.performClick()
        waitFor(2_000) { null }
        draw(activity, "onboarding3")
        activity.findViewById<View>(R.id.activity_on_boarding_step_three_button)!!.performClick()
        // The third step's button brings up the location fragment, which is used only once it has
        // resumed.
        val location = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<RefineLocationFragment>().firstOrNull()?.takeIf { it.isResumed } }!!
        location.getEditText().setText("Lyon")
        waitFor(3_000) { null }
        draw(activity, "onboarding4-place")
        // Clicks the first suggestion starting with Lyon 3e. If there is none, ?. skips the click
        // and the last drawing shows no chosen place.
        val results = location.binding!!.resultsList
        (0 until results.childCount).map { results.getChildAt(it) as TextView }.firstOrNull { it.text.startsWith("Lyon 3e") }?.performClick()
        waitFor(3_000) { null }
        draw(activity, "onboarding5-chosen")
    }

    @Test
    fun search() {
        // Sets the feature flag through the remote config defaults before the search screen is
        // built.
        IoC.resolve<RemoteConfigInitializer>().remoteConfig.setDefaultsAsync(mapOf<String, Any>("isLorvaLinFeatureEnabled" to true))
        val main = openSearch(lyon3e())
        val list = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        // Waits until exactly two result rows are shown for the lyon3e search.
        waitFor(15_000) { resultRows(list).takeIf { it.size == 2 } }
        draw(main, "search")
        main.findViewById<View>(R.id.search_listings_sort_button)!!.performClick()
        waitFor(2_000) { null }
        draw(main, "search-sort")
        // Adding a priceMax of 1000 to the same place leads to the no-results view that the wait
        // below looks for.
        val empty = openSearch(lyon3e().apply { priceMax = 1000 })
        waitFor(15_000) { empty.findViewById<View>(R.id.search_listings_no_results)!!.takeIf { it.isShown } }
        draw(empty, "search-noresults")
        // Only the v3/listings/search path fails with 500, so this search shows the server error
        // view.
        standIn.server.failNext("v3/listings/search", 500)
        val failed = openSearch(lyon3e())
        waitFor(15_000) { failed.findViewById<View>(R.id.network_server_error)!!.takeIf { it.isShown } }
        draw(failed, "search-error")
    }

    @Test
    fun refine() {
        val activity = Robolectric.buildActivity(RefineActivity::class.java, Intent().putExtra("LISTINGS_SEARCH_CRITERIA", lyon3e())).setup().visible().get()
        waitFor(3_000) { null }
        draw(activity, "refine")
        val criteria = activity.supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria) as app.refine.RefineCriteriaFragment
        // A maximum price typed key by key, then done.
        criteria.priceMaxInput.requestFocus()
        "450000".forEach { criteria.priceMaxInput.text!!.append(it.toString()) }
        // The characters were appended one at a time, as typing would enter them. IME_ACTION_DONE
        // then finishes the entry.
        criteria.priceMaxInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        waitFor(3_000) { null }
        // The distance slider moved to its fourth step (5 km).
        findAll(criteria.requireView(), com.google.android.material.slider.Slider::class.java).single().value = 3f
        // The slider's value is set directly, then the looper is given time to apply it.
        waitFor(3_000) { null }
        // A scroll offset of 10_000 is clamped to the bottom of the content, bringing the form's
        // end on screen.
        scrolling(activity.window.decorView)?.scrollTo(0, 10_000)
        draw(activity, "refine-slider")
        // Draws the scroll view's content whole, at full height, as one image.
        scrolling(activity.window.decorView)?.getChildAt(0)?.let { draw(it, "refine-all", tall = true) }
        criteria.binding.resetButton.performClick()
        // Advances the main looper by 200 ms after the reset, before looking for the location
        // fragment.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val location = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<RefineLocationFragment>().firstOrNull()?.takeIf { it.isResumed } }!!
        location.getEditText().setText("Lyon")
        // Waits for more than one suggestion row before drawing.
        waitFor(5_000) { location.binding!!.resultsList.takeIf { it.childCount > 1 } }
        draw(activity, "refine-place")
    }

    /**
     * Opens listing details for the given id, passed under LISTING_DETAILS_ID, and makes the
     * activity visible so it can be drawn.
     */
    private fun details(id: String) = Robolectric.buildActivity(ListingDetailsActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ListingDetailsActivity::class.java).putExtra("LISTING_DETAILS_ID", id)).setup().visible().get()

    @Test
    fun detailsAndTheirScreens() {
        val activity = details("L1001")
        waitFor(5_000) { null }
        draw(activity, "details")
        // The contact form with its name and e-mail typed, its phone and message still empty.
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as listing.details.ui.ListingDetailsFragment).apply {
            nameInputLayout.text = "Dupont"; mailInputLayout.text = "jean.dupont@example.com"
        }
        scrolling(activity.window.decorView)?.getChildAt(0)?.let { draw(it, "details-all", tall = true) }
        // An id the server answers as not found gives the not-found screen.
        draw(details("L9999").also { waitFor(5_000) { null } }, "details-notfound")

        val listing = listingFromStandIn("L1001")
        // The energy screen receives only the listing's energy diagnosis display value as its
        // extra.
        val energy = Robolectric.buildActivity(EnergyDiagnosisActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), EnergyDiagnosisActivity::class.java)
            .putExtra("EnergyDiagnosisParam", listing.energyDiagnosis.displayValue)).setup().visible().get()
        waitFor(3_000) { null }
        draw(energy, "energy")
        scrolling(energy.window.decorView)?.getChildAt(0)?.let { draw(it, "energy-all", tall = true) }
        // The price card is inflated without a parent and bound to a ButtonCardModel for the
        // listing. Clicking its button starts the activity whose Intent is read from the shadow
        // below.
        val holder = navigation.ActivityHolder(activity)
        pricecard.ButtonCardModel(holder).apply { setListing(listing) }.let { model ->
            val card = androidx.databinding.DataBindingUtil.inflate<ui.binding.AboutPriceCardBinding>(activity.layoutInflater,
                R.layout.include_listing_details_alur_law_about_price, null, false)
            card.setItem(model); card.executePendingBindings(); card.buttonCard.performClick()
        }
        val price = Robolectric.buildActivity(AboutPriceActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        waitFor(3_000) { null }
        draw(price, "about-price")
    }

    @Test
    fun slideShow() {
        val details = details("L1006")
        // Waits for the details screen's photo ViewPager to hold five pages.
        val pager = waitFor(15_000) { findAll(details.window.decorView, androidx.viewpager.widget.ViewPager::class.java).firstOrNull()?.takeIf { it.adapter?.count == 5 } }!!
        waitFor(1_000) { null }
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.contentDescription != null }.performClick()
        // Clicking a page that has a content description starts SlideShowActivity, whose Intent is
        // replayed here.
        val slideShow = Robolectric.buildActivity(SlideShowActivity::class.java, shadowOf(details).nextStartedActivity).setup().visible().get()
        waitFor(2_000) { null }
        draw(slideShow, "slideshow")
        // Each page, with the photo the stand-in serves for it.
        for (page in 1 until slideShow.getPager().adapter!!.itemCount) {
            // Page 0 was drawn above, so the loop starts at 1 and numbers files from 2. For
            // example, page 1 is saved as slideshow-2.
            slideShow.getPager().currentItem = page
            waitFor(2_000) { null }
            draw(slideShow, "slideshow-${page + 1}")
        }
    }

    @Test
    fun tabs() {
        // One favourite, one recent rental search and one stored project are seeded first, so the
        // home, favourites and projects tabs all have content.
        IoC.resolve<FavoriteRepository>().addFavorite(FavoriteSource.SEARCH_RESULTS, listingFromStandIn("L1001"))
        val now = System.currentTimeMillis()
        val db = IoC.resolve<ApplicationDatabase>()
        // A rental among the recent searches brings the estimation banner.
        db.searchDao().insert(SearchEntity(lyon3e().text, lyon3e().apply { transactionTypeIds = intArrayOf(2) }, now)).subscribeOn(Schedulers.io()).blockingAwait()
        db.projectDao().insert(ProjectEntity("p1", lyon3e(), now, "p1", false, listOf(listingFromStandIn("L1001")), now))
            .subscribeOn(Schedulers.io()).blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        draw(tab(main, R.id.tab_home), "home")
        draw(tab(main, R.id.tab_favorites), "favorites")
        draw(tab(main, R.id.tab_projects), "projects")
        draw(tab(main, R.id.tab_more), "more")
        scrolling(main.window.decorView)?.getChildAt(0)?.let { draw(it, "more-all", tall = true) }
        // executePendingBindings applies any bindings still queued before a tool is clicked.
        val more = androidx.databinding.DataBindingUtil.getBinding<ui.binding.MoreToolsBinding>(shownFragment(main)!!.requireView())!!
        more.executePendingBindings()
        more.toolFive.performClick()
        val settings = Robolectric.buildActivity(DeveloperSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        // Forced here only: the settings list has no layout manager of its own.
        findAll(settings.window.decorView, RecyclerView::class.java).forEach { if (it.layoutManager == null) it.layoutManager = LinearLayoutManager(settings) }
        // Failures on the settings screen are printed rather than thrown, so the empty screens
        // below are still drawn.
        runCatching { waitFor(2_000) { null } }.onFailure { println("settings: $it") }
        runCatching { draw(settings, "developer-settings") }.onFailure { println("settings: $it") }
        // This activity is built before the tables are cleared, and its tabs then load with
        // nothing stored.
        val empty = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // clearAllTables runs on a separate thread off the main thread, and join blocks until the
        // tables are empty before drawing.
        Thread { db.clearAllTables() }.apply { start(); join() }
        draw(tab(empty, R.id.tab_favorites), "favorites-empty")
        draw(tab(empty, R.id.tab_projects), "projects-empty")
    }

    /**
     * Overrides the class's 640 dp height with 1200 dp, so more of the results screen fits in each
     * drawing.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp-hdpi")
    fun hiddenAndSunset() {
        IoC.resolve<RemoteConfigInitializer>().remoteConfig.setDefaultsAsync(mapOf<String, Any>("isLorvaLinFeatureEnabled" to true))
        val main = openSearch(lyon3e())
        val results = main.findViewById<RecyclerView>(R.id.search_listings_recycler_view)!!
        // Hides listing L1003 through its row's hide button as soon as that row appears. The
        // hidden-listings link is then awaited.
        waitFor(15_000) { resultRows(results).firstOrNull { it.viewModel.classifiedId == "L1003" } }!!.hideButton.performClick()
        val link = main.findViewById<View>(R.id.btn_search_hidden_listings)!!
        waitFor(5_000) { link.takeIf { it.isShown } }
        draw(main, "search-hidden-link")
        link.performClick()
        val screen = Robolectric.buildActivity(LorvaLinActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        waitFor(3_000) { null }
        draw(screen, "hidden")
        // The sunset flag is set on the default remote config instance before AppSunsetActivity is
        // built.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("isAppSunsetEnabled" to true))
        draw(Robolectric.buildActivity(AppSunsetActivity::class.java).setup().visible().get(), "sunset")
    }
}
