/*
 * Shows one chosen place as a closable chip. Closing it posts that place on the event bus rather
 * than changing anything itself.
 */
package app.refine

import android.content.Context
import app.actions.LocationPlaceApplied
import app.ioc.ServiceResolver
import app.listing.ui.LocationPlaceCriterion
import com.google.android.material.chip.Chip

/**
 * A chosen place of the refine screen, with a close icon that takes it out of the criteria (the
 * refine view model removes the place on LocationPlaceApplied, as its delete message).
 */
class LocationChip(context: Context?) : Chip(requireNotNull(context)) {
    var viewModel: LocationPlaceCriterion? = null
        set(value) {
            field = value
            // Null leaves the previous label and close action in place.
            if (value == null) return
            text = value.formatLabel()
            isCloseIconVisible = true
            // The listener captures this item's place.
            setOnCloseIconClickListener { ServiceResolver.resolveEventBus().post(LocationPlaceApplied(value.locationPlace)) }
        }
}
