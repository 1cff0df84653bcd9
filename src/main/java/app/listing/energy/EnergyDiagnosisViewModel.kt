/*
 * Holds a listing's energy diagnosis and its full standard data as LiveData, which starts from a
 * default-constructed value. It also keeps a weakly held view that is used for back navigation.
 */
package app.listing.energy

import app.listing2.ListingEnergyDiagnosis
import model.EnergyDiagnosisFullStandardData
import app.energy.EnergyDiagnosisTracker
import app.listing.energy.view.EnergyDiagnosisView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

class EnergyDiagnosisViewModel(listingDetailsEnergyDiagnosis: ListingEnergyDiagnosis,
                                          val tracker: EnergyDiagnosisTracker?) : ViewModel() {
  /**
   * Holding the view weakly means the view model does not keep it alive. The reference starts
   * empty, so navigateBack does nothing until a view is set.
   */
  var view = WeakReference<EnergyDiagnosisView>(null)
  val energyDiagnosis = listingDetailsEnergyDiagnosis
  val diagnosisState = MutableLiveData<EnergyDiagnosisFullStandardData>(EnergyDiagnosisFullStandardData())

  val disposables = CompositeDisposable()

  /**
   * Navigate to the previous screen in the back-stack
   */
  fun navigateBack() {
    val view = view.get() ?: return
    view.fragment.requireActivity().onBackPressed()
  }

  public override fun onCleared() {
    // Disposes every subscription added to disposables when the view model is cleared.
    disposables.dispose()
    super.onCleared()
  }
}
