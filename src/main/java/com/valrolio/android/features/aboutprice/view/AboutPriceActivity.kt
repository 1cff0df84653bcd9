/*
 * Shows the about-price screen by hosting an AboutPriceFragment, which receives the parcelable the
 * caller put in the intent. On tablets the window can be dismissed by touching outside it, and on
 * API 26 it also takes a dialog style. The fragment is added only on first creation, because after
 * recreation the fragment manager restores it.
 */
package com.valrolio.android.features.aboutprice.view

import app.pricing.about.AboutPriceFragment
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.commit
import app.base.BaseActivity
import com.valrolio.android.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.listing2.ListingAboutPriceData

internal class AboutPriceActivity : BaseActivity(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so androidInjector is set by the time fragments
        // restored by super.onCreate ask for injection.
        AndroidInjection.inject(this)

        if (resources.getBoolean(R.bool.is_tablet)) {

            // Only applied on Android 8.0 (API 26)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                // The style is applied before super.onCreate and setContentView, so it is in place
                // when the window and layout are built.
                theme.applyStyle(R.style.AboutPriceDialogTheme, true)
            }

            setFinishOnTouchOutside(true)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_price_activity)

        // This runs only when there is no saved state, since a restored fragment would otherwise
        // be added a second time. allowStateLoss stops the commit from throwing if state has
        // already been saved.
        if (savedInstanceState == null) supportFragmentManager.commit(allowStateLoss = true) {
            // A missing extra falls back to DEFAULT_VALUE, so the fragment always gets a non-null
            // argument under the fragment-side key.
            val param = intent.getParcelableExtra<ListingAboutPriceData>("AboutPriceParam") ?: ListingAboutPriceData.DEFAULT_VALUE
            val bundle = Bundle().apply {
                putParcelable("AboutPriceArg", param)
            }

            add(R.id.apap_container, AboutPriceFragment().apply { arguments = bundle }, null)
        }
    }
}
