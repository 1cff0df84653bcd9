/*
 * Serves two roles: it reads the application's manifest meta-data, and it resumes a coroutine
 * waiting in AppUtils.awaitResult once a task finishes. What holder contains depends on the
 * constructor used. Each method casts holder to the type it needs, so it only works on an instance
 * built for it.
 */
package app.packageinfo

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuation

/**
 * Shared holder: wraps the application meta-data bundle, a pending task continuation
 * or an atomic reference, depending on the constructor used.
 */
class SessionConfigHolder : OnCompleteListener<Any?> {
    @JvmField
    val holder: Any?

    constructor(holder: Any?) {
        this.holder = holder
    }

    constructor(context: Context) : this(readMetaData(context))

    constructor() : this(AtomicReference<Any?>(null))

    /**
     * Needs an instance built from a Context. It returns null when the key is absent, so callers
     * can tell "unset" apart from false.
     */
    fun getSessionsEnabled(): Boolean? {
        val metaData = holder as Bundle
        if (metaData.containsKey("firebase_sessions_enabled")) {
            return metaData.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * An exception resumes the caller with a failure. Without one, a cancelled task cancels the
     * continuation, and otherwise the task's result resumes it.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        @Suppress("UNCHECKED_CAST")
        val continuation = holder as CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    companion object {
        private fun readMetaData(context: Context): Bundle {
            // 128 is PackageManager.GET_META_DATA. metaData is null when the manifest declares
            // none, and an empty Bundle is returned in that case.
            val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
            return metaData ?: Bundle.EMPTY
        }
    }
}
