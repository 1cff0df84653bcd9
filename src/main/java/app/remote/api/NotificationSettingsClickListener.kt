/*
 * Handles the positive button of the notification settings dialog: it runs the dismiss action,
 * then opens the system notification settings page for this app's package.
 */
package app.remote.api

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

class NotificationSettingsClickListener(private val onDismissAction: (() -> Unit)?, private val permissionHelper: NotificationPermissionHelper, val activity: Activity) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // The dialog itself is dismissed by AppNavigator's button handler after this returns.
        onDismissAction?.invoke()

        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        }
        activity.startActivity(intent)
    }
}
