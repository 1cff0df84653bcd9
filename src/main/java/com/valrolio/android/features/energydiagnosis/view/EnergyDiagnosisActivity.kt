/*
 * Shows the energy diagnosis screen by hosting an EnergyDiagnosisFragment, which receives the
 * parcelable from the intent under its own key. On tablets the window is dismissed by touching
 * outside it and gets a dialog style on API 26. The fragment is added only on first creation.
 */
package com.valrolio.android.features.energydiagnosis.view

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.commit
import app.base.BaseActivity
import com.valrolio.android.R
import dagger.android.DispatchingAndroidInjector
import app.energy.EnergyDiagnosisFragment
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.listing2.ListingEnergyDiagnosis

internal class EnergyDiagnosisActivity : BaseActivity(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        if (resources.getBoolean(R.bool.is_tablet)) {

            // Only applied on Android 8.0 (API 26)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                // Applied before super.onCreate so the window is built with this style.
                theme.applyStyle(R.style.AppTheme_Dialog, true)
            }
            setFinishOnTouchOutside(true)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.energy_diagnosis_activity)

        // Skipped when state is restored, because the fragment manager brings the fragment back
        // itself.
        if (savedInstanceState == null) supportFragmentManager.commit(allowStateLoss = true) {
            // A missing extra becomes a ListingEnergyDiagnosis built with no arguments, so the
            // fragment never gets a null argument.
            val param = intent.getParcelableExtra<ListingEnergyDiagnosis>("EnergyDiagnosisParam") ?: ListingEnergyDiagnosis()
            val bundle = Bundle().apply {
                putParcelable("EnergyDiagnosisArg", param)
            }
            // Added without a tag, so the fragment can only be found later by its container id.
            add(R.id.edap_container, EnergyDiagnosisFragment().apply { arguments = bundle }, null)
        }
    }
}
