/*
 * Action carrying a single LocationPlace value as its only payload.
 */
package app.actions

import state.Action
import app.listing5.LocationPlace

class LocationPlaceSelected(val locationPlace: LocationPlace): Action()
