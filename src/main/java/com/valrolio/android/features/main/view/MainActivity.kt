package com.valrolio.android.features.main.view

import android.os.Bundle
import app.remote.api.ListingStatusStore
import app.remote.api.Navigator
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
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!
        tabs.setOnItemSelectedListener { item -> showTab(item.itemId) }
        // The search shows the criteria the onboarding or refine screen sent, else the last one.
        if (savedInstanceState == null) {
            tabs.selectedItemId = R.id.tab_search
        }
    }

    /** Shows the fragment of the tab [tabId]; false for a tab that has none. */
    private fun showTab(tabId: Int): Boolean {
        val fragment: Fragment = when (tabId) {
            R.id.tab_search -> {
                val store = IoC.resolve<ListingStatusStore>()
                val criteria = intent.getParcelableExtra<SearchCriteria>("LISTINGS_SEARCH_CRITERIA") ?: store.lastSearch
                intent.removeExtra("LISTINGS_SEARCH_CRITERIA")
                ListingSearchNavigator(store, this, IoC.resolve<Navigator>()).showSearchWithCriteria(criteria, ActionSource.NEW)
                return true
            }
            R.id.tab_favorites -> FavoritesFragment()
            R.id.tab_home -> features.home.viewmodels.HomeFragment()
            R.id.tab_projects -> projects.ProjectsFragment()
            else -> return false
        }
        // A tab replaces the screen's fragments; the back stack starts again from it.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, fragment, fragment.javaClass.simpleName).commit()
        return true
    }

    fun showFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }
}
