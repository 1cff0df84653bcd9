/*
 * Pairs a screen name with a tracker around the screen tracker; callers pass the name to
 * trackScreen themselves.
 */
package actions

import android.os.Bundle
import app.analytics2.ScreenTracker

/**
 * The home list's trailing action (the estimation banner) and the screen view it tracks when the
 * list shows it.
 */
class MoreAction(screenTracker: ScreenTracker, val screenName: String) {

    val tracker = Tracker(screenTracker)

    class Tracker(private val screenTracker: ScreenTracker) {
        /** Sends the screen view; a failed send is dropped. */
        fun trackScreen(screenName: String) {
            // An empty Bundle is sent, and the error consumer keeps a failed send from reaching
            // RxJava's global error handler.
            screenTracker.trackScreenView(Bundle(), screenName).subscribe({ }, { })
        }
    }
}
