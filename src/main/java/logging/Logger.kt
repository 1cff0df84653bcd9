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
}
