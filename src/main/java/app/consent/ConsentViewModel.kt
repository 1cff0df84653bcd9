/*
 * Holds what the consent screen needs across configuration changes: the view state, the injected
 * gateway, repository and tracker, and one disposable container emptied when the model is cleared.
 */
package app.consent

import androidx.lifecycle.ViewModel
import consent.ConfigRepository as GdprGateway
import consent.ConsentViewState
import io.reactivex.disposables.CompositeDisposable

/**
 * The consented web view's model: its view state, the repository the consent is loaded from and
 * the subscriptions released with it.
 */
class ConsentViewModel(
    val gdpr: GdprGateway,
    val repository: ConsentRepository,
    val tracker: ConsentTracker,
) : ViewModel() {

    val viewState = ConsentViewState()

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
