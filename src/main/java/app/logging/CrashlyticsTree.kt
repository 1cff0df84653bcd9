/*
 * Sends each log line to Firebase Crashlytics with the current time, a level name, the tag, the
 * function and the line number. Any attached throwable is also recorded as a non-fatal exception.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar

class CrashlyticsTree : LogTree() {

    override fun log(level: Int, message: String, tag: String?, function: String, line: Int, t: Throwable?) {
        // A level outside 1 to 5 is written as the text null; for example, level 7 gives [null].
        val cLevel = when (level) {
            1 -> "VERBOSE"
            2 -> "INFO"
            3 -> "DEBUG"
            4 -> "WARNING"
            5 -> "ERROR"
            else -> "null"
        }

        val c = Calendar.getInstance()
        val dateTime = c.time

        val crashlytics = FirebaseCrashlytics.getInstance()
        val logMsg = "($dateTime) [$cLevel] $tag.$function l.$line: $message "
        crashlytics.log(logMsg)

        if (t != null) {
            crashlytics.recordException(t)
        }
    }

    override fun isLoggable(level: Int): Boolean {
        // VERBOSE 만 제외
        return level != 1
    }
}
