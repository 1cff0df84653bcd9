/*
 * Supplies a value chosen by caseIndex on each invocation, casting ref to the type that case
 * needs, so a ref of another type throws ClassCastException.
 */
package app.dispatch

import android.net.Uri
import androidx.cardview.widget.CardView
import app.automation.AutomationSchedule
import app.automation.engine.ScheduleInfo
import listing.details.ui.ListingDetailsFragment
import work.runtime.ColorConversions

class DisplayMessageSupplier(val caseIndex: Int, val ref: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> "Schedule " + (ref as AutomationSchedule).identifier + " display coordinator not ready"
        1 -> {
            val binding = (ref as ListingDetailsFragment).binding
            val view: CardView = binding.agentBinding.listingDetailsFormAgencyPictureCardView
            // Case 1 acts on the agency picture card for its side effect and returns Unit rather
            // than text.
            ColorConversions.applyViewState(view, 1, false)
            Unit
        }
        2 -> "Preparing " + (ref as ScheduleInfo).scheduleId
        else -> "Failed to resolve deferred: " + (ref as Uri)
    }
}
