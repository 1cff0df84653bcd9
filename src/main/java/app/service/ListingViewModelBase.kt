package app.service

import app.base2.ExtendedBase
import io.reactivex.disposables.CompositeDisposable as DisposableSet
import inject.InjectableBinding
import search.criteria.SearchCriteria

@InjectableBinding
abstract class ListingViewModelBase(val listingSearchCriteria: SearchCriteria) : ExtendedBase() {

    val disposables = DisposableSet()

    /**
     * Subscriptions are disposed before the base teardown, so none outlive the view model.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
