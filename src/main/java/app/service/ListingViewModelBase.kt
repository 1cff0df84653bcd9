/*
 * Abstract base that holds the search criteria given at construction and a CompositeDisposable for
 * subscriptions. onCleared empties that container before handing off to the superclass's cleanup.
 */
package app.service

import app.base2.ExtendedBase
import io.reactivex.disposables.CompositeDisposable
import inject.InjectableBinding
import search.criteria.SearchCriteria

@InjectableBinding
abstract class ListingViewModelBase(val listingSearchCriteria: SearchCriteria) : ExtendedBase() {

    val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear disposes every held subscription but leaves the container usable, unlike dispose.
        disposables.clear()
        super.onCleared()
    }
}
