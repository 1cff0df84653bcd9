/*
 * Reports the hidden-listings screen view through BaseScreenTracker each time track is called.
 */
package app.analytics

import core.BaseScreenTracker

/**
 * The hidden listings screen's tracking: its screen view, sent on each start of the screen.
 */
class Analytics : BaseScreenTracker() {

    override fun getScreenName(): String = "hidden-listings"

    fun track() = trackScreen()
}
