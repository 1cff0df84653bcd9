/*
 * Asks for the notification permission and, when it is off, offers a dialog that leads to the
 * app's notification settings. registerActivityResult must run on MainActivity first so that its
 * launcher exists. createMessagingSubscription then stores a callback and launches the request,
 * and the launcher's result reaches that callback through invokeAndClear, which emits once and
 * clears it.
 */
package app.remote.api

import android.Manifest
import android.app.Activity
import com.valrolio.android.R
import com.valrolio.android.features.main.view.MainActivity
import com.jallalor.core.ioc.IoC
import com.jallalor.core.ioc.resolve
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import io.reactivex.internal.operators.single.SingleCreate

class NotificationPermissionHelper : NotificationPermissionProvider {

    // Callback function to invoke after permission result
    private var permissionCallback: ((Boolean) -> Unit)? = null

    @Throws(IoC.ResolveException::class)
    fun showNotificationSettingsDialog(activity: Activity, onDismissAction: (() -> Unit)?) {
        // Throws IoC.ResolveException when no Navigator is registered.
        val navigator = IoC::class.resolve(Navigator::class)
        navigator.showAlertDialog(
            title = activity.getString(R.string.notifications_desactivated_title),
            message = activity.getString(R.string.notifications_desactivated_message),
            positiveButton = R.string.alert_dialog_positive_settings,
            positiveTouche = NotificationSettingsClickListener(onDismissAction, this, activity),
            negativeButton = R.string.not_now,
            negativeTouche = { onDismissAction?.invoke() }
        )
    }

    override fun invokeAndClear(success: Boolean) {
        permissionCallback?.invoke(success)
        clearCallback()
    }

    override fun registerActivityResult(activity: MainActivity) {
        activity.requestPermissionLauncher =
            activity.registerForActivityResult(RequestPermission()) { isGranted -> invokeAndClear(isGranted) }
    }

    override fun clearCallback() {
        permissionCallback = null
    }

    /**
     * Only one request can be pending, because a new subscription replaces the stored callback. If
     * the activity is not MainActivity or has no launcher, the single never emits.
     */
    override fun createMessagingSubscription(activity: Activity): SingleCreate<Boolean> =
        SingleCreate { emitter ->
            permissionCallback = { isGranted ->
                emitter.onSuccess(isGranted)
            }
            (activity as? MainActivity)?.requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
}
