/*
 * Action carrying a listing, an integer position and a boolean selected flag.
 */
package app.actions

import state.Action
import app.listing5.Listing

class ListingPositionSelected(val item: Listing, val position: Int, val selected: Boolean): Action()
