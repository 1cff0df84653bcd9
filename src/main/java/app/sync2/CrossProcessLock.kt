package app.sync2

import ads.AdsLog
import android.content.Context
import android.os.RemoteException
import android.util.Log
import app.dispatch.Store
import remote.RemoteTextSource
import settings.SettingsRecord
import state.SaveContext
import state.Saveable
import work.runtime.WorkGenerationalIdHolder
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException

/**
 * CrossProcessLock will attempt to acquire a file lock cross-process that can be released
 * via [release].
 *
 */
internal class CrossProcessLock(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Saveable {

    /**
     * Kind 3. first holds the text read from source, or null if the remote call failed; toString
     * returns it.
     */
    constructor(source: RemoteTextSource) : this(3, fetchId(source), source)

    /**
     * Kind 1. second is a private monitor object, so contains, tokenFor and remove never touch the
     * Store at the same time.
     */
    constructor(store: Store) : this(1, store, Any())

    /**
     * Valid only when first is a (SaveContext, Any?) -> Any? function; any other kind throws
     * ClassCastException.
     */
    override fun save(scope: SaveContext, value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (first as (SaveContext, Any?) -> Any?).invoke(scope, value)
    }

    fun contains(id: SettingsRecord): Boolean {
        synchronized(second as Any) {
            return (first as Store).runs.containsKey(id)
        }
    }

    /** Releases the file lock, if possible. */
    fun release() {
        // Only for kind 0 instances from acquire. The lock is released before the channel is
        // closed, and IO errors are logged, not thrown.
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    fun tokenFor(id: SettingsRecord): WorkGenerationalIdHolder {
        synchronized(second as Any) {
            return (first as Store).tokenFor(id)
        }
    }

    fun remove(id: SettingsRecord): WorkGenerationalIdHolder? {
        synchronized(second as Any) {
            return (first as Store).remove(id)
        }
    }

    override fun toString(): String {
        return when (kind) {
            3 -> (first as String?) ?: ""
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Acquires the file lock cross-process (under a shared name `generatefid.lock`). If the Lock cannot
         * be acquired or created successfully, this will return null.
         *
         * @param context the context to use to get the file system
         */
        fun acquire(context: Context): CrossProcessLock? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                // Every process of the app opens this same file in filesDir, so lock() blocks
                // until any other holder releases it.
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return CrossProcessLock(0, channel, lock)
            } catch (e: Throwable) {
                // Only IO failures, Errors and OverlappingFileLockException (lock already held in
                // this JVM) lead to a null result; anything else propagates.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            }
            // Release whatever was acquired before the failure. Cleanup errors are ignored because
            // null is returned anyway.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                    // No-op
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                    // No-op
                }
            }
            return null
        }

        /** Reads the text from [source], or null when the remote call fails. */
        internal fun fetchId(source: RemoteTextSource): String? {
            try {
                return source.getText()
            } catch (e: RemoteException) {
                AdsLog.d("", e)
                return null
            }
        }
    }
}
