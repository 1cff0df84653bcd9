/*
 * Action carrying a listing and a boolean selected flag for it.
 */
package app.actions

import state.Action
import app.listing5.Listing

class ListingToggled(val item: Listing, val selected: Boolean): Action()
