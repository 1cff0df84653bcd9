/*
 * Records the activity last created or resumed, as reported by application lifecycle callbacks,
 * and clears it when that same activity pauses, leaving currentActivity null until the next create
 * or resume.
 */
package activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps track of the activity that is currently in the foreground.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks{
    var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) { }

    override fun onActivityResumed(activity: Activity) {
        this.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // The identity check keeps a pause of some other activity from clearing the one recorded.
        if (currentActivity === activity)
            this.currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
    override fun onActivityDestroyed(activity: Activity) { }

}
