/*
 * Sets up a data-bound layout holding a navigation host and gives that host's nav controller to
 * the injected router. Fragments in this activity get injected through fragmentInjector.
 */
package com.valrolio.android.features.hidden_listing.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import com.valrolio.android.R
import dagger.android.DispatchingAndroidInjector
import ui.binding.ToolbarOnlyBinding as HiddenListingActivityBinding
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.session2.LorvaLinRouter as SessionRouter

internal class LorvaLinActivity : BaseActivity(), HasAndroidInjector {

    /**
     * Returned by androidInjector, so fragments hosted here are injected from this instance.
     */
    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var router: SessionRouter

    override fun androidInjector(): DispatchingAndroidInjector<Any> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<HiddenListingActivityBinding>(this, R.layout.hidden_listing_activity).apply {
            // Binding expressions that observe LiveData update only once a lifecycle owner is set.
            this.lifecycleOwner = this@LorvaLinActivity
        }

        // The cast throws if navigation_host is missing from the inflated layout or is not a
        // NavHostFragment. It must run after the content view is set.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment

        // This is redone on every onCreate, so after recreation the router holds the new
        // controller rather than the destroyed one.
        router.navController = navHostFragment.navController
    }
}
