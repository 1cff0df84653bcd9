/*
 * Sends the projects screen's analytics through one ScreenTracker. trackScreen reports a view
 * under the fixed screen name, and the nested TagTracker reports button taps, with the given
 * screen name as a bundle parameter.
 */
package app.tracking

import android.os.Bundle
import app.analytics2.ScreenTracker

/**
 * The projects screen's views and taps, sent through the screen tracker.
 */
class ProjectTracker(private val screenTracker: ScreenTracker) {

    val screenName = "projects"

    val tagTracker = TagTracker(screenTracker)

    /** Sends the projects screen's view; a failed send is dropped. */
    fun trackScreen() {
        // The empty error handler keeps a failed send from reaching RxJava's global error handler.
        screenTracker.trackScreenView(Bundle(), screenName).subscribe({ }, { })
    }

    class TagTracker(private val screenTracker: ScreenTracker) {
        /** Sends a tap on a button of the screen [screenName]; a failed send is dropped. */
        fun trackNavigateFromButton(screenName: String) {
            screenTracker.trackEvent(Bundle().apply { putString("screen_name", screenName) }, "navigate_from_button").subscribe({ }, { })
        }
    }
}
