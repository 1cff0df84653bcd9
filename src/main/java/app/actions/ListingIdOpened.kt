/*
 * Action carrying only the id string of a listing, nothing else.
 */
package app.actions

import state.Action

class ListingIdOpened(val listingId: String): Action()
