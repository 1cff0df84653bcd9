/*
 * Follows the notification permission flow on MainActivity. It reads the request issued at
 * creation, feeds a denial back by hand through onRequestPermissionsResult, then opens the dialog
 * that follows and reads the settings intent its positive button starts. The main looper is idled
 * after each step, so the posted dialog and intent exist before they are read.
 */
package com.valrolio.android.features.main

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.valrolio.android.R
import com.valrolio.android.features.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The main screen asks for the notification permission through its launcher; refused, the settings are offered. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {

    @Test
    fun aRefusalOnTheMainScreenOffersTheNotificationSettings() {
        // The main screen asks as it opens.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric records the request instead of showing a system prompt, so its code and
        // permissions are replayed below.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The system permission request is taken off the started-activity queue, so the next read
        // returns the settings intent.
        shadowOf(main).nextStartedActivity // the system's permission request
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.not_now), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        // The positive button leads to settings; the negative one is labelled not now.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // The package extra makes settings open this app's own page.
        assertEquals(main.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
