/*
 * Action carrying a listing id string and a boolean selected flag.
 */
package app.actions

import state.Action

class ListingFavoriteIdChanged(val listingId: String, val selected: Boolean): Action()
