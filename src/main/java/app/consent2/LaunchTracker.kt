/*
 * Writes one debug log line per ignored launch, with no exception attached and no count kept.
 */
package app.consent2

import logging.LogLevel
import logging.Logger

/**
 * Told of each launch that ended IGNORED (the splash's consent step); it writes it to the log.
 */
class LaunchTracker {
    fun onIgnoredLaunch() {
        Logger.log(LogLevel.DEBUG, "LaunchTracker", "Launch ignored", null)
    }
}
