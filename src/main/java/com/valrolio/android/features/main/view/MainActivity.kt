/*
 * Hosts the bottom-navigation screen and routes intents into it. onCreate injects, inflates and
 * wires tab selection to showTab. On a first creation, openIntent picks what the search tab shows:
 * a notification's saved search, the criteria that were sent, or the last search. It then opens a
 * listing's details on top if the intent names one, and onNewIntent repeats openIntent with the
 * new intent. A tab change replaces the single container and clears the back stack, while
 * showFragment swaps the container and keeps history only when addToBackStack is set.
 */
package com.valrolio.android.features.main.view

import android.content.Intent
import android.os.Bundle
import com.valrolio.android.views.search.details.ListingDetailsActivity
import app.remote.api.ListingStatusStore
import app.remote.api.Navigator
import app.remote.api.NotificationPermissionHelper
import com.jallalor.core.ioc.IoC
import navigation.ListingSearchNavigator
import search.criteria.SearchCriteria
import tracking.ActionSource
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valrolio.android.R
import favorites.FavoritesFragment
import app.mappers.ApiHub

/**
 * The screen the splash hands on to: its tabs (home, search, favourites, projects, more) show their
 * fragments above the bottom navigation; the search tab comes first.
 */
class MainActivity : androidx.appcompat.app.AppCompatActivity(), HasAndroidInjector {

    /** The injectors of the screen's fragments, set by ActivityInjector.inject. */
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = fragmentInjector

    /**
     * When set, the next fragment shown goes on the back stack, so back returns to the one before.
     */
    var addToBackStack = false

    /**
     * Set by the notification permission helper, which launches it for POST_NOTIFICATIONS.
     */
    var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so fragments that super.onCreate restores can
        // already use fragmentInjector.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // showTab's result goes back to the view: false leaves the tapped item unselected.
        findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!.setOnItemSelectedListener { item -> showTab(item.itemId) }
        // On recreation the fragment manager restores the fragments that were shown, so the intent
        // is not replayed.
        if (savedInstanceState == null) openIntent()
        askNotificationPermission(savedInstanceState == null)
    }

    /**
     * The screen is single in its task (launchMode singleTask): a later start, such as refine's
     * validated search, comes back to it, on top again, with its intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes openIntent and showTab read the new extras, not the ones the screen was
        // first started with.
        setIntent(intent)
        openIntent()
    }

    /** The search shows the criteria the onboarding or refine screen sent, else the last one. */
    private fun openIntent() {
        val tabs = findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!
        // A notification's search is shown in place of the last one, which is not loaded first.
        if (openSearchFromNotification()) tabs.menu.findItem(R.id.tab_search).isChecked = true
        else tabs.selectedItemId = R.id.tab_search
        openListingDetails()
    }

    /** Notifications need the user's permission: asked once the screen opens; refused, their settings are offered. */
    private fun askNotificationPermission(ask: Boolean) {
        val permissionHelper = NotificationPermissionHelper()
        // Registered on every creation, recreations included; the request itself is made only when
        // ask is true and the permission is not yet granted.
        permissionHelper.registerActivityResult(this)
        if (ask && checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permissionHelper.createMessagingSubscription(this).subscribe { granted ->
                if (!granted) permissionHelper.showNotificationSettingsDialog(this, null)
            }
        }
    }

    /** A tapped push notification (handed on by the splash) opens the saved search it names. */
    private fun openSearchFromNotification(): Boolean {
        val searchUuid = intent.getStringExtra("SEARCH_UUID_FROM_NOTIFICATION") ?: return false
        // Returns true at once, before the search loads; a failed load is only logged, and no
        // search is shown in its place.
        ApiHub.searchService().getSingleSearchDetail(searchUuid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { criteria ->
                    ListingSearchNavigator(IoC.resolve<ListingStatusStore>(), this, IoC.resolve<Navigator>()).showSearchWithCriteria(criteria, ActionSource.NEW)
                },
                { error -> android.util.Log.e("MainActivity", "Unable to load search $searchUuid", error) }
            )
        return true
    }

    /** A deep link on a tablet hands its listing on through this screen, which shows it on top. */
    private fun openListingDetails() {
        // Without an id nothing opens; the URL extra may be null, and the tablet overlay flag
        // defaults to false.
        val listingId = intent.getStringExtra("LISTING_DETAILS_ID") ?: return
        startActivity(Intent(this, ListingDetailsActivity::class.java)
            .putExtra("LISTING_DETAILS_ID", listingId)
            .putExtra("LISTING_DETAILS_URL", intent.getStringExtra("LISTING_DETAILS_URL"))
            .putExtra("IS_DETAILS_TABLET_OVERLAY", intent.getBooleanExtra("IS_DETAILS_TABLET_OVERLAY", false)))
    }

    /** Shows the fragment of the tab [tabId]; false for a tab that has none. */
    private fun showTab(tabId: Int): Boolean {
        val fragment: Fragment = when (tabId) {
            R.id.tab_search -> {
                val store = IoC.resolve<ListingStatusStore>()
                // The extra is removed once read, so selecting the tab again falls back to the
                // last search. For example, refine's criteria A show once, and a later tap shows
                // store.lastSearch.
                val criteria = intent.getParcelableExtra<SearchCriteria>("LISTINGS_SEARCH_CRITERIA") ?: store.lastSearch
                intent.removeExtra("LISTINGS_SEARCH_CRITERIA")
                ListingSearchNavigator(store, this, IoC.resolve<Navigator>()).showSearchWithCriteria(criteria, ActionSource.NEW)
                // The navigator shows the search itself, so this tab skips the back-stack pop and
                // replace below.
                return true
            }
            R.id.tab_favorites -> FavoritesFragment()
            R.id.tab_home -> features.home.viewmodels.HomeFragment()
            R.id.tab_projects -> projects.ProjectsFragment()
            R.id.tab_more -> com.valrolio.android.views.more.MoreFragment()
            else -> return false
        }
        // A tab replaces the screen's fragments; the back stack starts again from it.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The fragment's class name serves as its tag.
        supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, fragment, fragment.javaClass.simpleName).commit()
        return true
    }

    fun showFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, fragment, tag)
        // Read at each call and never reset here, so it stays in force until a caller clears it.
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }
}
