/*
 * Consumer for a data stream's success value, whose effect is picked by kind.
 */
package app.callback

import app.listing2.ListingAboutPriceData
import app.viewmodel2.DataViewModel
import io.reactivex.functions.Consumer

/**
 * Success callback of a view model's data subscription; [kind] names the call site.
 * Kind 4: the about-price data arrived; the flag the screen's title reads tells a rent from a sale.
 */
class ModelCallback(val kind: Int, val target: Any) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // Other kinds are ignored. Kind 4 needs a ListingAboutPriceData value and a DataViewModel
        // target, or the casts throw ClassCastException.
        when (kind) {
            4 -> (target as DataViewModel).loadingState.set((value as ListingAboutPriceData).isRent)
        }
    }
}
