/*
 * Implements TrackingEvents by calling l2_2.r with the activity's string form on every event. For
 * open, click, scroll, view, save, share and refresh, it then passes the activity to the matching
 * method of a Tracker resolved from IoC. Receive and dismiss events only make the l2_2.r call.
 */
package app.remote.api

import android.content.Intent
import app.base.BaseActivity
import app.base.Tracker
import com.google.android.gms.internal.measurement.l2_2
import com.jallalor.core.ioc.IoC
import tracking.TrackingEvents

class TrackingEventSender : TrackingEvents {

    /**
     * The intent is not used.
     */
    override fun onReceive(activity: BaseActivity, intent: Intent) {
        l2_2.r(activity.toString())
    }

    override fun onOpen(activity: BaseActivity) {
        l2_2.r(activity.toString())
        getTracker().trackOpen(activity)
    }

    override fun onClick(activity: BaseActivity) {
        l2_2.r(activity.toString())
        getTracker().trackClick(activity)
    }

    override fun onScroll(activity: BaseActivity) {
        l2_2.r(activity.toString())
        getTracker().trackScroll(activity)
    }

    override fun onView(activity: BaseActivity) {
        l2_2.r(activity.toString())
        getTracker().trackView(activity)
    }

    override fun onSave(activity: BaseActivity) {
        l2_2.r(activity.toString())
        getTracker().trackSave(activity)
    }

    override fun onShare(activity: BaseActivity) {
        l2_2.r(activity.toString())
        getTracker().trackShare(activity)
    }

    override fun onRefresh(activity: BaseActivity) {
        l2_2.r(activity.toString())
        getTracker().trackRefresh(activity)
    }

    override fun onDismiss(activity: BaseActivity) {
        l2_2.r(activity.toString())
    }

    companion object {

        /**
         * The Tracker is looked up on each call rather than stored, so no Tracker needs to be in
         * IoC until the first tracked event.
         */
        private fun getTracker(): Tracker {
            return IoC.resolve()
        }
    }
}
