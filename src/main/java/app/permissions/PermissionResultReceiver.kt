package app.permissions

import Ee.`b_2$a`
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import java.util.Locale

/**
 * Result receiver that reads a permission request result from the received [Bundle].
 *
 * @param handler A handler.
 */
abstract class PermissionResultReceiver(handler: Handler?) :
    ResultReceiver(handler) {
    /**
     * Parses the permission and its status before and after the request, and reports them.
     *
     * @param resultCode The result code.
     * @param resultData The result data.
     */
    final override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        // The parent call runs first so its handling is not skipped by the parsing below.
        super.onReceiveResult(resultCode, resultData)

        try {
            val permission = bf.b_2.a_2.a(
                Xe.h_2.b.a(
                    resultData.getString("permission")
                )
            )

            val before = PermissionStatusParser.parseStatus(resultData, "before")
            val after = PermissionStatusParser.parseStatus(resultData, "after")

            // This cast requires every concrete subclass to be `b_2$a`; any other subclass throws
            // ClassCastException, which is not caught.
            val receiver = this as `b_2$a`
            // The parsed permission and both statuses are reported together with `val$b`.
            receiver.`this$0`.a.b(Me.l_2(permission, before, after), receiver.`val$b`)
        } catch (e: JsonException) {
            UALog.e(e, "Failed to parse result")
        }
    }

    object PermissionStatusParser {
        /**
         * Parses a [bf.f_2] from the result [Bundle].
         *
         * @param result The result [Bundle].
         * @param key The key.
         * @return The permission status.
         * @throws JsonException If the status is not valid.
         */
        @JvmStatic
        @Throws(JsonException::class)
        fun parseStatus(result: Bundle, key: String): bf.f_2 {
            val statusString = Xe.h_2.b.a(result.getString(key))
            // Status is lowercased with Locale.ROOT so matching is not affected by the device
            // locale, such as Turkish dotted i.
            val status = statusString.x().lowercase(Locale.ROOT)
            val permissionStatus = bf.f_2.a_2.a(status)
                ?: throw JsonException("Invalid permission status: $status")
            return permissionStatus
        }
    }
}
