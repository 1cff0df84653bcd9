/*
 * Action carrying the id string of a listing, with no other data.
 */
package app.actions

import state.Action

class ListingIdRequested(val listingId: String): Action()
