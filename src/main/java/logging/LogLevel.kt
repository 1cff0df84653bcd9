/*
 * Maps the app's log levels onto android.util.Log priorities for Logger.log.
 */
package logging

import android.util.Log

/**
 * Level of an app log line, with the android.util.Log priority it is written at.
 */
enum class LogLevel(val priority: Int) {
    DEBUG(Log.DEBUG),
    WARN(Log.WARN),
}
