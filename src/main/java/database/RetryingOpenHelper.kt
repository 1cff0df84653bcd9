/*
 * Wraps another SupportSQLiteOpenHelper so that opening the readable or writable database is
 * retried with pauses, while name, close and WAL settings pass straight through. The nested
 * factory wraps each helper the framework factory creates. Both getters enter openDatabase under
 * one lock, so opens run one at a time.
 */
package database

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteDatabaseLockedException
import android.os.SystemClock
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import java.io.File

class RetryingOpenHelper(
    val delegateOpenHelper: SupportSQLiteOpenHelper,
) : SupportSQLiteOpenHelper {

    class RetryingOpenHelperFactory(
        val delegateFactory: FrameworkSQLiteOpenHelperFactory,
    ) : SupportSQLiteOpenHelper.Factory {
        override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
            return RetryingOpenHelper(
                delegateFactory.create(configuration)
            )
        }
    }

    /**
     * Shared monitor for both getters and openDatabase; synchronized is reentrant, so the getter's
     * hold does not block openDatabase.
     */
    val lock = Any()

    override val databaseName: String?
        get() = delegateOpenHelper.databaseName

    override val readableDatabase: SupportSQLiteDatabase
        get() = synchronized(lock) {
            openDatabase(isWriteable = false)
        }

    // Retries opening several times; if it still fails because the file can't be opened
    // or is locked, the database file is deleted before a last attempt.
    fun openDatabase(isWriteable: Boolean): SupportSQLiteDatabase = synchronized(lock) {
        val name = databaseName
        if (name != null) {
            // Creates missing parent directories of the database path; a bare name without a
            // parent is skipped.
            File(name).parentFile?.also { parentFile ->
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
            }
        }
        // Four attempts (i = 0..3), each failure followed by close and a 350 ms sleep, so about
        // 1.4 s passes before the final try.
        for (i in 0..3) {
            try {
                return if (isWriteable) {
                    delegateOpenHelper.writableDatabase
                } else {
                    delegateOpenHelper.readableDatabase
                }
            } catch (e: Exception) {
                try {
                    close()
                } catch (ignore: Exception) {}
                SystemClock.sleep(350)
            }
        }
        try {
            return if (isWriteable) {
                delegateOpenHelper.writableDatabase
            } else {
                delegateOpenHelper.readableDatabase
            }
        } catch (e: Exception) {
            try {
                close()
            } catch (ignore: Exception) {}
            // Without a name there is no file to delete, so the failure is rethrown wrapped in
            // RuntimeException.
            name ?: throw RuntimeException(e)
            // Looks at the exception and its direct cause for can't-open or locked errors; any
            // other failure skips deletion but still makes one more attempt.
            val dbCorruptionCause = e.cause as? SQLiteCantOpenDatabaseException
                ?: (e as? SQLiteCantOpenDatabaseException)
                ?: e.cause as? SQLiteDatabaseLockedException
                ?: (e as? SQLiteDatabaseLockedException)
            if (dbCorruptionCause != null) {
                databaseName?.also { dbName ->
                    try {
                        File(dbName).delete()
                    } catch (e: Exception) {}
                }
            }
            // A failure here propagates to the caller.
            return if (isWriteable) {
                delegateOpenHelper.writableDatabase
            } else {
                delegateOpenHelper.readableDatabase
            }
        }
    }

    override val writableDatabase: SupportSQLiteDatabase
        get() = synchronized(lock) {
            openDatabase(isWriteable = true)
        }

    override fun close() {
        delegateOpenHelper.close()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        delegateOpenHelper.setWriteAheadLoggingEnabled(enabled)
    }
}
