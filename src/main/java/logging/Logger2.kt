/*
 * Logs through Android logcat and, at warning level and above, also appends a formatted record to
 * a file sink held in a core's LoggerState. Every level method funnels into log, which builds its
 * text with formatMessage and safeString. Only a logger built from a LoggerState can reach a core.
 * One built from settings keeps a string map as its state, writes only to logcat, and its getters
 * fail on the LoggerState cast.
 */
package logging

import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.analytics3.FileSink
import app.analytics3.LogCore
import app.analytics3.LogItems
import app.analytics3.LogTagProvider
import app.analytics3.LogTags
import app.analytics3.LoggerState
import dagger.internal.Preconditions
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import settings.LoggerConfig

open class Logger2 {
    /**
     * Holds a LoggerState from the first constructor or a mutable string map from the second.
     */
    val state: Any?

    constructor(state: LoggerState?) {
        Preconditions.checkNotNull(state)
        this.state = state
    }

    constructor(
        iconUrl: String?,
        timeTokenUrl: String,
        challengeTokenUrl: String,
        secretKeyPassword: String?,
        subject: String?,
        issuer: String?,
        audience: String?,
        app: String?,
        version: String?
    ) {
        val m = mutableMapOf<String, String?>(
            "platform" to "Android",
            "iat" to (Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    .timeInMillis / 1000).toString(),
            "osVersion" to Build.VERSION.SDK_INT.toString()
        )
        // The map is assigned before it is filled, and the later puts go into the same object, so
        // state sees every key.
        state = m
        m["icon.url"] = iconUrl
        m["time.token.url"] = timeTokenUrl
        m["challenge.token.url.key"] = challengeTokenUrl
        m["secret.key.password"] = secretKeyPassword
        m["sub"] = subject
        m["iss"] = issuer
        m["aud"] = audience
        m["app"] = app
        m["version"] = version
        m["authorizationEnv"] = 3.toString()
    }

    open fun getConfig(): LoggerConfig {
        val config = (state as LoggerState).config
        Preconditions.checkNotNull(config)
        return config
    }

    open fun getCore(): LogCore {
        val core = (state as LoggerState).core
        LoggerState.ensureInitialized(core)
        return core
    }

    open fun getItems(): LogItems {
        val items = (state as LoggerState).items
        LoggerState.ensureInitialized(items)
        return items
    }

    open fun getFileSink(): FileSink {
        val fileSink = (state as LoggerState).fileSink
        LoggerState.ensureInitialized(fileSink)
        return fileSink
    }

    open fun debug(obj: Any?, message: String?) {
        log(Log.DEBUG, message, obj, null, null)
    }

    open fun verbose(message: String?) {
        log(Log.VERBOSE, message, null, null, null)
    }

    open fun verbose(obj: Any?, message: String?) {
        log(Log.VERBOSE, message, obj, null, null)
    }

    open fun warn(message: String?) {
        log(Log.WARN, message, null, null, null)
    }

    /**
     * Here the Serializable fills the first object slot, whereas the three-argument overload puts
     * it in the last slot.
     */
    open fun warn(message: String?, serializable: Serializable?) {
        log(Log.WARN, message, serializable, null, null)
    }

    open fun warn(message: String?, obj: Any?, serializable: Serializable?) {
        log(Log.WARN, message, obj, serializable, null)
    }

    open fun error(message: String?) {
        log(Log.ERROR, message, null, null, null)
    }

    open fun error(message: String?, serializable: Serializable?) {
        log(Log.ERROR, message, serializable, null, null)
    }

    open fun log(priority: Int, message: String?, obj1: Any?, obj2: Any?, obj3: Serializable?) {
        val core: Logger2? = (state as? LoggerState)?.core
        // Without a core, only the logcat line is written and nothing reaches a file sink.
        if (core == null) {
            val tag = LogTagProvider.TAG.get() as String
            if (Log.isLoggable(tag, priority)) {
                Log.println(priority, tag, formatMessage(message, obj1, obj2, obj3))
            }
            return
        }

        val tag = LogTagProvider.TAG.get() as String
        if (Log.isLoggable(tag, priority)) {
            Log.println(priority, tag, formatMessage(message, obj1, obj2, obj3))
        }

        // Only WARN, ERROR and ASSERT priorities go on to the file sink, while lower levels stop
        // after logcat.
        if (priority >= Log.WARN) {
            // Locking on the shared core stops concurrent writers from interleaving while a record
            // is built and added.
            synchronized(core) {
                // A null message throws here, after its logcat line has already been written.
                Preconditions.checkNotNull(message)
                val coreState = core.state as LoggerState
                val pid = if (coreState.processConfig.isMainProcess()) 'C' else 'c'
                // The priority indexes the character table, so WARN (5) gives 'W' and ERROR (6)
                // gives 'E'. A warning from the main process therefore starts with "3WC" followed
                // by the tag ID.
                val header = "3" + "01VDIWEA?"[priority] + pid + LogTags.ID
                var fullMessage = header + ":" + formatMessage(
                    message,
                    LogCore.sanitize(obj1),
                    LogCore.sanitize(obj2),
                    LogCore.sanitize(obj3)
                )
                // Records are capped at 1024 characters, header included.
                if (fullMessage.length > 1024) {
                    fullMessage = fullMessage.substring(0, 1024)
                }
                val fileSink = coreState.fileSink
                // When there is no sink, or the sink is inactive, the record is dropped without
                // notice.
                if (fileSink != null && fileSink.isActive) {
                    fileSink.records.add(fullMessage)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun formatMessage(message: String?, obj1: Any?, obj2: Any?, obj3: Serializable?): String {
            val str1 = safeString(obj1)
            val str2 = safeString(obj2)
            val str3 = safeString(obj3)
            val sb = StringBuilder()
            var prefix = ""
            if (!TextUtils.isEmpty(message)) {
                sb.append(message)
                prefix = ": "
            }
            if (!TextUtils.isEmpty(str1)) {
                sb.append(prefix).append(str1)
                prefix = ", "
            }
            if (!TextUtils.isEmpty(str2)) {
                sb.append(prefix).append(str2)
                prefix = ", "
            }
            if (!TextUtils.isEmpty(str3)) {
                sb.append(prefix).append(str3)
            }
            return sb.toString()
        }

        @JvmStatic
        fun safeString(obj: Any?): String =
            when (obj) {
                null -> ""
                is String -> obj
                is Boolean -> if (obj == java.lang.Boolean.TRUE) "true" else "false"
                is Throwable -> obj.toString()
                else -> obj.toString()
            }
    }
}
