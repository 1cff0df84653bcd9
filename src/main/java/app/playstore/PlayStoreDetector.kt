package app.playstore

import android.content.Context
import android.content.pm.PackageManager

object PlayStoreDetector {
    /**
     * Null means not yet checked; there is no locking, so concurrent first calls may each query
     * the package manager.
     */
    @JvmField
    var cachedPlayStoreResult: Boolean? = null

    /**
     * Checks whether a Play Store package is installed on the device.
     * The result is cached after the first call.
     *
     * @return true if one of the store packages is found, false otherwise
     */
    @JvmStatic
    fun isPlayStoreInstalled(context: Context): Boolean {
        // Return cached result if available
        if (cachedPlayStoreResult != null) {
            return cachedPlayStoreResult!!
        }

        val isPlayStoreInstalled = try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                // Fall back to the second store package name
                context.packageManager.getPackageInfo("com.google.market", 0)
                true
            } catch (e2: PackageManager.NameNotFoundException) {
                false
            }
        }

        // Cache the result before returning
        cachedPlayStoreResult = isPlayStoreInstalled
        return isPlayStoreInstalled
    }

    @JvmField
    var cachedStoreFlag: Boolean? = null
}
