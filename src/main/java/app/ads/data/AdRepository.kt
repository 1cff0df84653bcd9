package app.ads.data

import app.ads.LoadedOrContactedBinding
import io.reactivex.Observable

/**
 * The ads of the search results, per ad network.
 */
class AdRepository {

    /** What places the ads of [network] among a page's listings; given once. */
    fun load(network: String): Observable<LoadedOrContactedBinding> =
        Observable.just(LoadedOrContactedBinding(network))
}
