/*
 * Builds an EnergyDiagnosisViewModel on each get() call, from the diagnosis passed to the fragment
 * and a tracker taken from the ServiceFactory.
 */
package app.factories

import app.di.FragmentModule
import app.energy.EnergyDiagnosisFragment
import app.energy.EnergyDiagnosisTracker
import app.listing.energy.EnergyDiagnosisViewModel
import app.listing2.ListingEnergyDiagnosis
import dagger.internal.Factory
import dagger.internal.InstanceFactory

class EnergyDiagnosisProvider(provider: FragmentModule, private val fragmentProvider: InstanceFactory<*>, private val stringProvider: ServiceFactory)
    : Factory<EnergyDiagnosisViewModel> {

    override fun get(): EnergyDiagnosisViewModel {
        val fragment = this.fragmentProvider.get() as EnergyDiagnosisFragment
        val tracker = this.stringProvider.get() as EnergyDiagnosisTracker
        // When the fragment has no arguments, or nothing is stored under "EnergyDiagnosisArg", the
        // view model gets the empty diagnosis.
        val energyDiagnosis: ListingEnergyDiagnosis = fragment.arguments?.getParcelable("EnergyDiagnosisArg") ?: ListingEnergyDiagnosis.empty
        return EnergyDiagnosisViewModel(energyDiagnosis, tracker)
    }

}
