/*
 * Feeds a producer scope with true while at least one resumed activity passes the filter, and with
 * false otherwise. invoke sends the current state first, then registers a callback that sends it
 * again on each pause or resume. When the scope closes, the monitor and callback go to the close
 * action.
 */
package app.dispatch

import android.app.Activity
import app.lifecycle.ActivityCallbackBase
import app.lifecycle.ActivityMonitor
import app.predicate.ActivityFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Producer for a flow signalling whether there is a resumed activity that is accepted by the activity filter or not.
 */
internal class ResumedActivitiesFlow constructor(
	val activityMonitor: ActivityMonitor,
	val activityFilter: ActivityFilter<Activity>
) : suspend (ProducerScope<Boolean>) -> Unit {

	override suspend fun invoke(producerScope: ProducerScope<Boolean>) {
		val callback = ActivityStateCallback(producerScope, activityMonitor, activityFilter)
		// The current state is sent before the listener is registered, so collectors get a first
		// value even if no lifecycle event follows.
		producerScope.trySend(!activityMonitor.getResumedActivities(activityFilter).isEmpty())
		activityMonitor.addActivityListener(callback)
		producerScope.awaitClose(RemoteService(0, activityMonitor, callback))
	}

	class ActivityStateCallback(
		val producerScope: ProducerScope<Boolean>,
		val activityMonitor: ActivityMonitor,
		val activityFilter: ActivityFilter<Activity>
	) : ActivityCallbackBase() {
		override fun onActivityPaused(activity: Activity) {
			producerScope.trySend(!activityMonitor.getResumedActivities(activityFilter).isEmpty())
		}

		override fun onActivityResumed(activity: Activity) {
			producerScope.trySend(!activityMonitor.getResumedActivities(activityFilter).isEmpty())
		}

		/**
		 * Stops change nothing here, because only pauses and resumes alter which activities are
		 * resumed.
		 */
		override fun onActivityStopped(activity: Activity) { }
	}
}
