/*
 * Supplies a value chosen by caseIndex with no captured reference: fixed log messages for cases 0,
 * 3 and 4, or objects obtained or built on each call otherwise.
 */
package app.dispatch

import app.analytics2.AnalyticsTracker
import app.analytics2.SearchAnalytics
import app.contact.ContactTagTarget
import com.jallalor.core.ioc.IoC
import com.urbanairship.Airship
import com.urbanairship.actions.ToastAction

class ToastActionSupplier(val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> "Failed to load in-app message display args!"
            1 -> com.urbanairship.actions.c_2.a_2(ToastAction(null), null, 6)
            2 -> ContactTagTarget(Airship.f())
            3 -> "Failed to restore message display content"
            // Every caseIndex above 4 builds a new SearchAnalytics around the resolved tracker.
            4 -> "Unable to apply channel tag edits when opted out of tags and attributes."
            else -> SearchAnalytics(IoC.resolve<AnalyticsTracker>())
        }
    }
}
