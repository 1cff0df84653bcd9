package app.actions

import state.Action
import app.listing5.Listing

/**
 * Carries the listing that was selected.
 */
class ListingSelected(val listing: Listing): Action()
