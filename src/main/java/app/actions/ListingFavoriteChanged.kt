/*
 * Action carrying a listing together with a boolean selected flag for it.
 */
package app.actions

import state.Action
import app.listing5.Listing

class ListingFavoriteChanged(val item: Listing, val selected: Boolean): Action()
