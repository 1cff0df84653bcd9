/*
 * Accepts an activity only when CallbackHandler.d returns a container for it; a null result or any
 * thrown exception is logged and yields false.
 */
package app.banner

import Ld.y_2

import android.app.Activity

import com.urbanairship.UALog

/** Checks that the activity offers a container view for the banner. */
class BannerContainerCheck(val adapter: CallbackHandler) : y_2 {
    /**
     * A non-Activity value throws at the cast, because the cast sits outside the try.
     */
    override fun apply(value: Any): Boolean {
        val host = value as Activity
        try {
            adapter.javaClass
            return if (CallbackHandler.d(host) != null) {
                true
            } else {
                UALog.e("BannerAdapter - Unable to display in-app message. No view group found.")
                false
            }
        } catch (ex: Exception) {
            UALog.e("Failed to find container view.", ex)
        }
        return false
    }
}
