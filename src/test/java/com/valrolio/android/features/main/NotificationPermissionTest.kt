package com.valrolio.android.features.main

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.remote.api.NotificationPermissionHelper
import com.valrolio.android.R
import com.valrolio.android.features.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Job 22: the notification permission asked through the main screen's launcher; refused, the settings are offered. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {

    @Test
    fun aRefusedPermissionIsReportedAndTheDialogOpensTheNotificationSettings() {
        val helper = NotificationPermissionHelper()
        // The launcher is registered while the main screen is created, as activity results must be.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        helper.registerActivityResult(controller.get())
        val main = controller.start().resume().visible().get()

        var granted: Boolean? = null
        helper.createMessagingSubscription(main).subscribe { answer -> granted = answer }
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(false, granted)
        shadowOf(main).nextStartedActivity // the system's permission request

        var dismissed = false
        helper.showNotificationSettingsDialog(main) { dismissed = true }
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.not_now), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(main.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertTrue(dismissed)
    }
}
