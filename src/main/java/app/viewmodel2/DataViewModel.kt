/*
 * Holds one listing's about-price data for a screen, with a loading flag for binding and
 * subscriptions that are disposed when the model is cleared.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.listing2.ListingAboutPriceData
import java.lang.ref.WeakReference
import app.pricing.about.AboutPriceRouter

class DataViewModel(val data: ListingAboutPriceData) : ViewModel() {

    /**
     * A weak reference, so this model does not keep the router alive; get() returns null until the
     * reference is replaced.
     */
    var listingRef: WeakReference<AboutPriceRouter> = WeakReference(null)

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val loadingState: androidx.databinding.ObservableBoolean = androidx.databinding.ObservableBoolean(false)

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
