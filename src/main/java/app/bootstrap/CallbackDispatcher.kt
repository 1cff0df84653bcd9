/*
 * Acts as a one-argument function whose behaviour kind selects. Kinds 0, 2, 3 and 6 take a
 * Throwable, log its message under a fixed tag and return Unit. Kind 1 handles an Airship deep
 * link and returns a Boolean, kind 4 counts matching WorkSpec rows, and kind 5 adds four entries
 * to a builder. The argument must have the type its kind casts to.
 */
package app.bootstrap

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.project2.ProjectViewModel
import com.urbanairship.Airship
import com.urbanairship.UALog
import logging.AppLogger
import logging.LogLevel

class CallbackDispatcher(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val error = o as Throwable
                // toString on a null message yields the text null, so an error without a message
                // still logs.
                Log.e(ListingCacheRepository::class.simpleName, error.message.toString())
                return Unit
            }

            1 -> {
                val url = o as String
                val airship = Airship.n()
                val uri = Uri.parse(url)
                return if (uri.scheme == "uairship") {
                    val authority = uri.encodedAuthority
                    // fired is set true up front and cleared by every non-matching branch, so it
                    // stays true only when app_settings or app_store started an activity.
                    var fired = false
                    if (authority != null) {
                        fired = true
                        // The hashCode switch is backed by a full string comparison, so another
                        // authority with the same hash is treated as unhandled.
                        when (authority.hashCode()) {
                            1231505537 -> if (authority == "app_settings") {
                                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", airship.a.packageName, null))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                airship.a.startActivity(intent)
                            } else fired = false
                            1842542915 -> if (authority == "app_store") airship.a.startActivity(
                                hf.b_2.a(airship.a, airship.f().c(), airship.a()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ) else fired = false
                            else -> fired = false
                        }
                    }
                    if (!fired) {
                        for (listener in airship.m.value as Iterable<*>) {
                            checkNotNull(listener)
                        }
                        UALog.w("Airship deep link not handled: %s", url)
                    }
                    // Every uairship URL returns true, whether or not it was handled; any other
                    // scheme returns false.
                    true
                } else false
            }

            2 -> {
                val error = o as Throwable
                AppLogger.error("InAppReviewLauncher", error.message.toString(), error)
                return Unit
            }

            3 -> {
                val error = o as Throwable
                val message = error.message.toString()
                AppLogger.log(LogLevel.WARN, "ListingDetailsExpertNat", message, null)
                return Unit
            }

            4 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // Rows in states 2, 3 or 5 and rows whose content_uri_triggers is empty are not
                // counted.
                val statement = connection.U0("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
                try {
                    // An empty result (Q0 false) gives 0; the finally block closes the statement
                    // even when reading throws.
                    return if (statement.Q0()) statement.I(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }

            5 -> {
                val builder = o as Jh.a_2
                val descriptor: Lh.c0_2 = Lh.i0_2.b
                Jh.a_2.a(builder, "service", descriptor)
                Jh.a_2.a(builder, "function", descriptor)
                Jh.a_2.a(builder, "callback", descriptor)
                Jh.a_2.a(builder, "args", Y2.c_2.a)
                return Unit
            }

            6 -> {
                val error = o as Throwable
                Log.e(ProjectViewModel::class.simpleName, error.message.toString())
                return Unit
            }

            else -> {
                o as Throwable
                return Unit
            }
        }
    }
}
