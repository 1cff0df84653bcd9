package app.listing.detail

import app.service.ServiceLocator

/**
 * View model with no members of its own; all behaviour comes from ServiceLocator.
 */
class DefaultListingViewModel : ServiceLocator() {

}
