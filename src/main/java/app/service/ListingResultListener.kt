/*
 * Sets the same favourite flag, fixed at construction, on every row of a loaded list and notifies
 * each row's isFavorite property so its bound views refresh.
 */
package app.service

import app.callbacks4.ListingViewModel
import io.reactivex.functions.Consumer

/**
 * Marks the loaded rows as favourite or not, and tells their views.
 */
class ListingResultListener(private val isFavorite: Boolean) : Consumer<List<ListingViewModel>> {

    override fun accept(rows: List<ListingViewModel>) {
        for (row in rows) {
            row.isFavorite = isFavorite
            row.notifyPropertyChanged("isFavorite")
        }
    }
}
