/*
 * Setting viewModel stores the criterion and puts its label on the chip; a null criterion clears
 * the text. The close icon is visible from construction. Tapping it posts a delete message
 * carrying the place and does nothing while no criterion is set. Removing the chip is left to
 * whoever handles that message.
 */
package components

import android.content.Context
import app.actions.LocationPlaceApplied as DeleteRefineLocationMessage
import app.ioc.resolveMessenger
import app.listing.ui.LocationPlaceCriterion
import com.google.android.material.chip.Chip

/**
 * One chosen place in the location step's tag list: its label, and a close icon that asks the
 * view models to drop the place (the delete message RefineLocationViewModel and
 * RefineSearchViewModel subscribe to).
 */
class LocationTagView(context: Context?) : Chip(context) {

    var viewModel: LocationPlaceCriterion? = null
        set(value) {
            field = value
            text = value?.formatLabel()
        }

    init {
        isCloseIconVisible = true
        setOnCloseIconClickListener {
            viewModel?.let { resolveMessenger().post(DeleteRefineLocationMessage(it.locationPlace)) }
        }
    }
}
