package app.listing.detail

import app.viewmodel.ServiceViewModel

/**
 * View model with no members of its own; all behaviour comes from ServiceViewModel.
 */
class DefaultListingViewModel : ServiceViewModel() {

}
