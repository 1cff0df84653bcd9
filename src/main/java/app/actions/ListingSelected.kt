package app.actions

import state.Action
import app.listing5.Listing

/**
 * Carries the listing that was selected, and whether the app selected it (true, e.g. the first
 * result of a new search) rather than the user (false).
 */
class ListingSelected(val listing: Listing, val selected: Boolean = false): Action()
