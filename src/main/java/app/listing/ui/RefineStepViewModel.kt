/*
 * Tracks which step of the refine flow is shown and the criteria passed between steps. Three
 * messenger subscriptions, added in onInitialize and removed in onCleared, turn incoming messages
 * into property-change notifications that the screen observes. Two of them first update refineStep
 * or criteriaStore, so the new value is in place before anyone is notified.
 */
package app.listing.ui

import app.actions.OpenRefineAllCriteriaMessage
import app.actions.OpenRefineLocationsMessage
import com.valrolio.android.common.UpdateRefineStepMessage
import app.ioc.resolveMessenger
import app.listing.model.RefineStepType as RefineMode
import app.service.ServiceLocator
import search.criteria.SearchCriteria

class RefineStepViewModel : ServiceLocator() {

    /**
     * Starts on the all-criteria step until an UpdateRefineStepMessage replaces it.
     */
    var refineStep: RefineMode = RefineMode.ALL_CRITERIAS

    // Searching unless an alert is being created; the screen's title follows it.
    var refineMode = RefineSearchViewModel.RefineMode.SEARCHING

    /**
     * Replaced, not merged, by the criteria carried in OpenRefineAllCriteriaMessage, such as the
     * location step's locationStore.
     */
    var criteriaStore = SearchCriteria()

    override fun onInitialize() {
        resolveMessenger().subscribe(
            type = UpdateRefineStepMessage::class,
            subscriber = this,
            handler = UpdateRefineStepHandler(this)
        )
        resolveMessenger().subscribe(
            type = OpenRefineLocationsMessage::class,
            subscriber = this,
            handler = OpenRefineLocationsHandler(this)
        )
        resolveMessenger().subscribe(
            type = OpenRefineAllCriteriaMessage::class,
            subscriber = this,
            handler = OpenRefineAllCriteriaHandler(this)
        )

    }

    override fun onCleared() {
        super.onCleared()
        resolveMessenger().unsubscribe(
            type = UpdateRefineStepMessage::class,
            subscriber = this
        )
        resolveMessenger().unsubscribe(
            type = OpenRefineLocationsMessage::class,
            subscriber = this
        )
        resolveMessenger().unsubscribe(
            type = OpenRefineAllCriteriaMessage::class,
            subscriber = this
        )
    }
    class OpenRefineAllCriteriaHandler(
        private val viewModel: RefineStepViewModel
    ) : Function1<OpenRefineAllCriteriaMessage, Unit> {

        override fun invoke(event: OpenRefineAllCriteriaMessage) {
            // The criteria are stored before notifying, so an observer reacting to the
            // notification reads the new ones.
            viewModel.criteriaStore = event.listingSearchCriteria
            viewModel.notifyPropertyChanged("shouldPresentAllCriteriaFragment")
        }
    }

    class OpenRefineLocationsHandler(
        private val viewModel: RefineStepViewModel
    ) : Function1<OpenRefineLocationsMessage, Unit> {

        override fun invoke(event: OpenRefineLocationsMessage) {
            // Only notifies; no state here changes.
            viewModel.notifyPropertyChanged("shouldPresentLocationsFragment")
        }
    }

    class UpdateRefineStepHandler(
        private val viewModel: RefineStepViewModel
    ) : Function1<UpdateRefineStepMessage, Unit> {

        override fun invoke(event: UpdateRefineStepMessage) {
            // Same order as above: the step is set before observers hear of it.
            viewModel.refineStep = event.transactionType
            viewModel.notifyPropertyChanged("refineStep")
        }
    }

    companion object {
        const val DEFAULT_MODE=0
    }

}
