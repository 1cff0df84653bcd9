/*
 * Turns permission-request results into a PermissionStatus for a callback stored under the request
 * code. onPermissionsResult maps code 16 to CALL_PHONE and code 32 to ACCESS_COARSE_LOCATION. It
 * re-derives the status from the current activity rather than from the passed grant arrays.
 */
package app.core2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import androidx.core.content.ContextCompat
import com.jallalor.core.ioc.IoC

class PermissionChecker : PermissionResultHandler {
    /**
     * A code with no entry, or with a null entry, makes the matching result a no-op.
     */
    private val callbacks = HashMap<Int, ((PermissionStatus) -> Unit)?>()

    override fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>?,
        grantResults: IntArray?
    ) {
        // Any request code other than 16 or 32 is ignored.
        when (requestCode) {
            PermissionChecker.REQUEST_PERMISSIONS_CALL_PHONE -> {
                callbacks[PermissionChecker.REQUEST_PERMISSIONS_CALL_PHONE]?.invoke(checkPermissionState(Manifest.permission.CALL_PHONE))
            }
            PermissionChecker.REQUEST_PERMISSIONS_BLUETOOTH_LOCATION -> {
                callbacks[PermissionChecker.REQUEST_PERMISSIONS_BLUETOOTH_LOCATION]?.invoke(checkPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
    }

    companion object {
        private const val REQUEST_PERMISSIONS_CALL_PHONE = 16
        private const val REQUEST_PERMISSIONS_BLUETOOTH_LOCATION = 32

        @SuppressLint("NewApi")
        private fun checkPermissionState(permission: String): PermissionStatus {
            // Zero is PackageManager.PERMISSION_GRANTED. Without an activity the permission counts
            // as not granted, the rationale check is skipped and the result is DENIED_ALWAYS.
            val isGranted =
                currentActivity != null && (ContextCompat.checkSelfPermission(
                    currentActivity!!, permission
                ) == 0)
            if (isGranted) return PermissionStatus.GRANTED

            val activity = currentActivity
            if (activity != null &&
                activity.shouldShowRequestPermissionRationale(
                    permission
                )
            ) {
                // User selected "Deny"
                return PermissionStatus.DENIED
            }

            // User selected "Always deny"
            return PermissionStatus.DENIED_ALWAYS
        }

        private val currentActivity: Activity?
            get() {
                // ContextSource is resolved on every access, so a missing registration throws
                // ResolveException from whichever caller reads the activity.
                val contextSource = IoC.resolve(ContextSource::class.java)
                    ?: throw IoC.ResolveException("Cannot resolve " + ContextSource::class.java.name)
                return contextSource.activity
            }
    }
}
