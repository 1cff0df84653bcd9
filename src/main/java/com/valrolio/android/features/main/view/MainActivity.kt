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

/**
 * The screen the splash hands on to. Fragments are shown in the content view; the tabs are not
 * here yet.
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
        // The search shows the criteria the onboarding or refine screen sent, else the last one.
        if (savedInstanceState == null) {
            val store = IoC.resolve<ListingStatusStore>()
            val criteria = intent.getParcelableExtra<SearchCriteria>("LISTINGS_SEARCH_CRITERIA") ?: store.lastSearch
            ListingSearchNavigator(store, this, IoC.resolve<Navigator>()).showSearchWithCriteria(criteria, ActionSource.NEW)
        }
    }

    fun showFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }
}
