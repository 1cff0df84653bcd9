/*
 * Packs five unrelated callbacks behind one Function1, with kind choosing which view model to cast
 * to and what to do with the argument. Any kind other than 0 to 3 falls to the last branch. Each
 * branch casts both the argument and the stored view model, so a mismatched pair throws
 * ClassCastException.
 */
package app.listing.energy

import com.valrolio.android.R
import app.ioc.ServiceResolver
import app.bootstrap.CallbackDispatcher
import app.bootstrap.ResultCallbackWrapper
import app.listing.detail.ListingDetailViewModel
import model.EnergyDiagnosisFullStandardData
import app.listings.ListingsViewModel
import app.project2.ProjectViewModel
import app.project2.TaskRunnable
import app.listing.store.ProjectEntity
import app.resource.ProjectState
import app.resource.Resource
import app.callbacks4.ActionRunnable
import app.callbacks4.SearchResultsViewModel
import app.service.ServiceLocator
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModel
import app.ui.removeSpaces

class EnergyDiagnosisAction(val viewModel: ViewModel, val kind: Int): Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        var b = viewModel
        return when(kind) {
            0 -> {
                val a_ = p0 as EnergyDiagnosisFullStandardData
                b as EnergyDiagnosisViewModel
                b.diagnosisState.value = a_
                Unit
            }
            1 -> {
                b as ProjectViewModel
                var c_ = b
                // The fetch subscription is kept in the view model's disposables, and its results
                // arrive on the main thread.
                c_.disposables.add(ServiceLocator.resolveDeviceApi().fetchProject(c_.hold.applicationId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TaskRunnable(c_, 0), ResultCallbackWrapper(5, CallbackDispatcher(6))))
                Unit
            }
            2 -> {
                var a_ = p0 as String
                b as ListingDetailViewModel
                var b_ = b
                // Returns true when no phone is required. Otherwise the value must be non-blank
                // and have a length of 10 or 13 after removeSpaces; a result of 12 characters
                // yields false.
                a_.removeSpaces().length.let { !(b_.listing.isPhoneRequired && (a_.isBlank() || (it != 10 && it != 13))) }
            }
            3 -> {
                var a_ = p0 as ProjectEntity
                b as SearchResultsViewModel
                var c_ = b
                // Syncs listings only when a current activity exists. Otherwise an already
                // completed Completable stands in, so the doOnComplete step still runs.
                var b_ = ServiceResolver.accessQuizMessageBus().currentActivity()?.let { c_.listingRepository.syncListings(it) } ?: Completable.complete()
              b_
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(ActionRunnable(0, a_))
            }
            else -> {
                var a_ = p0 as Resource<List<*>>
                b as ListingsViewModel
                b.criteriaState.value = a_
                // A null data list counts as zero items.
                var b_ = a_.data?.size ?: 0
                // For example, a finished result with 3 items and no error sets retryFlag to true,
                // while any LOADING status sets it to false.
                b.retryFlag.set(a_.status != ProjectState.LOADING && a_.error == null && b_ > 0)
                b.loadingFlag.set(a_.data != null && b_ > 0)
                // The item count fills the format argument and also selects the plural form of the
                // count text.
                b.emptyMessage.set(b.resources.getFormattedString(R.string.listings_empty_message, b_,b.resources.context.resources.getQuantityString(R.plurals.listings_count,b_)))
                Unit
            }
        }
  }
}
