/*
 * Wraps an observable list of UrlActionItem media entries in a BaseViewModel.
 */
package app.listing.detail

import app.state.ObservableList
import app.state.BaseViewModel

class MediaCollectionState(
        val mediaCollection: ObservableList<UrlActionItem>) : BaseViewModel()
