/*
 * Shows a ListingDetailsFragment in R.id.fragment_container and builds its arguments from the
 * extras of the launching Intent. onCreate runs injection and the optional overlay setup before
 * super.onCreate. It adds the fragment only on first creation, and onNewIntent swaps in a fragment
 * built from the newer intent. Back press always posts a BackPressedAction. When this activity is
 * the task root, it first opens MainActivity or OnBoardingActivity depending on login state. The
 * container view is padded by system bar insets while resumed and released in onDestroy.
 */
package com.valrolio.android.views.search.details

import actions.BackPressedAction
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseViewModelFragment
import com.valrolio.android.R
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.onboarding.OnBoardingActivity
import dagger.android.DispatchingAndroidInjector
import app.listing.detail.DefaultListingViewModel
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import app.ioc.ServiceResolver
import kotlin.reflect.KClass
import listing.details.ui.ListingDetailsFragment
import app.service.ServiceLocator

class ListingDetailsActivity : BaseViewModelFragment<DefaultListingViewModel>(), HasAndroidInjector {

  /**
   * Returned by androidInjector(). Because it is lateinit, reading it before it has been assigned
   * throws.
   */
  lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
  override fun androidInjector(): DispatchingAndroidInjector<Any> {
    return fragmentInjector
  }

  override val viewModelClass: KClass<DefaultListingViewModel>
    get() = DefaultListingViewModel::class

  private var fragmentContainer: View? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection happens before super.onCreate, so injected members exist before the base class
    // sets itself up.
    AndroidInjection.inject(this)
    // The overlay style is applied before super.onCreate and setContentView, so it is in place
    // when the layout inflates. setFinishOnTouchOutside(false) keeps a touch outside the window
    // from closing the activity.
    if (resources.getBoolean(R.bool.listing_details_tablet_landscape_overlay)) {
      // API 26 gets an extra theme style
      if (Build.VERSION.SDK_INT == 26) {
        getTheme().applyStyle(R.style.ListingDetailsOverlayTheme, true)
      }
      setFinishOnTouchOutside(false)
    }
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_listing_in_list)

    fragmentContainer = findViewById(R.id.fragment_container)

    // After recreation the fragment manager restores the existing fragment. Adding one here again
    // would stack a second fragment in the container.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.fragment_container, newFragment(intent))
        .commit()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    fragmentContainer = null
  }

  /**
   * Uses replace rather than add so the container holds only the fragment for the newest intent.
   * Its arguments come from this intent parameter.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    supportFragmentManager.beginTransaction()
      .replace(R.id.fragment_container, newFragment(intent))
      .commit()
  }

  override fun onBackPressed() {
    getViewModel()
    ServiceResolver.resolveActionDispatcher().post(BackPressedAction())
    // When this activity is the root, the next screen is started and finish() is called, and
    // super.onBackPressed still runs afterwards.
    if (isTaskRoot) {
      // As the root activity, go back into the app instead of leaving it.
      getViewModel()
      val localeService = ServiceLocator.resolveListingStatusStore()
      if (localeService.isLoggedIn()) {
        // The user is logged in, so let's go home.
        startActivity(Intent(this, MainActivity::class.java))
      } else {
        // The user isn't logged in, reset to the beginning
        startActivity(Intent(this, OnBoardingActivity::class.java))
      }
      finish() // Don't return to ourselves
    }
    super.onBackPressed()
  }

  override fun onResume() {
    super.onResume()
    // Each resume installs the listener again, replacing the previous one on the same view. The
    // padding mirrors each system bar inset, so a 24px status bar gives 24px of top padding. The
    // insets are returned unconsumed, so child views still receive them.
    fragmentContainer?.let { container ->
      ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        container.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        insets
      }
    }
  }

  companion object {
    /**
     * Copies five extras under the same keys. Absent values become null for the listing and
     * strings, 0 for the position and false for the overlay flag.
     */
    private fun newFragment(intent: Intent): ListingDetailsFragment {
      val fragment = ListingDetailsFragment()
      val args = Bundle()
      args.putParcelable("LISTING_DETAILS", intent.getParcelableExtra<Parcelable>("LISTING_DETAILS"))
      args.putInt("LISTING_DETAILS_POSITION", intent.getIntExtra("LISTING_DETAILS_POSITION", 0))
      args.putString("LISTING_DETAILS_ID", intent.getStringExtra("LISTING_DETAILS_ID"))
      args.putString("LISTING_DETAILS_URL", intent.getStringExtra("LISTING_DETAILS_URL"))
      args.putBoolean("IS_DETAILS_TABLET_OVERLAY", intent.getBooleanExtra("IS_DETAILS_TABLET_OVERLAY", false))
      fragment.arguments = args
      return fragment
    }
  }
}
