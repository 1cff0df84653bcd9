/*
 * Supplies a value chosen by caseIndex with no captured reference: fixed log messages, or objects
 * obtained or built each time it runs.
 */
package app.dispatch

import app.analytics2.AlertTracker
import app.analytics2.AnalyticsTracker
import app.channel.ChannelTagTarget
import com.jallalor.core.ioc.IoC
import com.urbanairship.Airship
import com.urbanairship.actions.ShareAction

class LazyActionSupplier(val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> "Starting message activity with no intent"
            1 -> com.urbanairship.actions.c_2.a_2(ShareAction(null), null, 6)
            2 -> Airship.g()
            3 -> ChannelTagTarget(Airship.e())
            4 -> "Failed to write in-app message display content to parcel!"
            5 -> "Processing constraints"
            // Any caseIndex outside 0 to 6, negatives included, falls to the default, which wraps
            // the container's AnalyticsTracker in a new AlertTracker.
            6 -> "Failed to convert schedule."
            else -> AlertTracker(IoC.resolve<AnalyticsTracker>())
        }
    }
}
