package com.valrolio.android.features

import android.content.Intent
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.energy.EnergyDiagnosisFragment
import app.listing2.ListingEnergyDiagnosisData
import presenter.ActivityPresenter
import ui.binding.EnergyDiagnosisLightBinding
import androidx.test.core.app.ApplicationProvider
import com.ixroro.gslwidget.energydiagnosis.standard.EnergyDiagnosisInfoRectangleView
import com.valrolio.android.R
import com.valrolio.android.StandInServer
import com.valrolio.android.listingFromStandIn
import com.valrolio.android.features.energydiagnosis.view.EnergyDiagnosisActivity
import com.valrolio.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The energy diagnosis screen shows the DPE and GES classes of the listing's energy data. */
@RunWith(RobolectricTestRunner::class)
class EnergyDiagnosisTest {
    @get:Rule
    val standIn = StandInServer()

    @Test
    fun theScreenShowsTheListingsEnergyAndGasClasses() {
        // L1001 of the stand-in's data: DPE class C (164 kWh), GES class B (10 kg).
        val listing = listingFromStandIn("L1001")
        // As the details' energy card opens it (ListingDetailsFragment.energyDiagnosisClickListener).
        val intent = Intent(ApplicationProvider.getApplicationContext(), EnergyDiagnosisActivity::class.java)
            .putExtra("EnergyDiagnosisParam", listing.energyDiagnosis.displayValue)
        val activity = Robolectric.buildActivity(EnergyDiagnosisActivity::class.java, intent).setup().get()
        // The letters each class rectangle shows (energy, then gas), once the mapped data is bound.
        // The details' energy card (include_listing_details_energy) shows the same classes on its gauges.
        val card = DataBindingUtil.inflate<EnergyDiagnosisLightBinding>(activity.layoutInflater, R.layout.include_listing_details_energy, null, false)
        card.setEnergyData(ActivityPresenter().apply { energyDiagnosis.value = ListingEnergyDiagnosisData(2, 1, "", "", "") })
        card.executePendingBindings()
        assertEquals(listOf("C", "B"), card.diagnosisLight.findAll(TextView::class.java).map { it.text.toString() }.filter { it.length == 1 })
        val letters = { activity.window.decorView.findAll(EnergyDiagnosisInfoRectangleView::class.java)
            .map { it.findViewById<TextView>(R.id.letter_text)!!.text.toString() } }
        waitFor(5_000) { letters().takeIf { it == listOf("C", "B") } }
        assertEquals(listOf("C", "B"), letters())

        // The screen's view made again (detached, then attached) shows the classes again, and the
        // old view's subscription has left the activity's view model.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.edap_container) as EnergyDiagnosisFragment
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitFor(5_000) { letters().takeIf { it == listOf("C", "B") } }
        assertEquals(listOf("C", "B"), letters())
        assertEquals(1, fragment.viewModel.disposables.size())
    }
}

fun <T : android.view.View> android.view.View.findAll(type: Class<T>): List<T> {
    val found = mutableListOf<T>()
    if (type.isInstance(this)) found.add(type.cast(this)!!)
    if (this is android.view.ViewGroup) for (i in 0 until childCount) found.addAll(getChildAt(i).findAll(type))
    return found
}
