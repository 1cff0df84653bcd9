/*
 * Writes app log lines to Android's log, either at ERROR or at the priority of a chosen level.
 */
package logging

import android.util.Log

object Logger {
    /**
     * Logs [message] under [tag] at ERROR priority, with the stack trace of [throwable] if any.
     */
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    /**
     * Logs [message] under [tag] at the priority of [level], with the stack trace of [throwable] if any.
     */
    @JvmStatic
    fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        // Log.println takes no throwable, so the stack trace is appended after a newline; without
        // a throwable, the message goes alone.
        Log.println(level.priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
