/*
 * A ViewModel holding one LiveData for the energy diagnosis data, which outlives configuration
 * changes of its screen.
 */
package presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing2.ListingEnergyDiagnosisData

/**
 * The listing details' energy diagnosis view model ("ListingDetailsEnergyDiagnosisViewModel"), the
 * energyData of the details' energy card (EnergyDiagnosisBinding3). It holds the card's ranks and
 * messages; ListingEnergyDiagnosisData.ERROR when they could not be computed.
 */
class ActivityPresenter : ViewModel() {
    /**
     * It starts with no value, so observers get nothing until a value is set or posted.
     */
    val energyDiagnosis = MutableLiveData<ListingEnergyDiagnosisData>()
}
