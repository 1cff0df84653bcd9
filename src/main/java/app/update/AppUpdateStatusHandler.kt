/*
 * Maps the Play Core update check onto a DialogResult for the listener held by the registered
 * CallbackWrapper. The handler is attached to an update-info task as both success and failure
 * listener. A success result is classified by update availability. Update rules, tried in list
 * order, decide the update type for an available update. A failure is always reported as no update
 * available. Nothing is delivered while listenerHolder is null, so it must be set before the task
 * completes.
 */
package app.update

import com.google.android.gms.tasks.OnFailureListener as d_2
import com.google.android.gms.tasks.OnSuccessListener as e_2
import app.bootstrap.CallbackWrapper
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import updatecheck.DialogResult
import app.dialog2.ListenerHolder
import updatecheck.UpdateStatus
import updaterule.UpdateRule

class AppUpdateStatusHandler(
    val appUpdateManager: AppUpdateManager,
    val rules: List<UpdateRule>
) : e_2<AppUpdateInfo>, d_2 {

    var active = false

    var listenerHolder: CallbackWrapper? = null

    // Turns the reported update state into a result for the registered listener.
    override fun onSuccess(result: AppUpdateInfo?) {
        // With no wrapper registered, the result is dropped. The wrapper's target must be a
        // ListenerHolder, or the cast throws.
        val wrapper = listenerHolder ?: return
        val availability = result?.updateAvailability()
        val holder = wrapper.target as ListenerHolder
        // A null result, or an availability code not listed below, matches no branch, so the
        // listener is never called.
        when (availability) {
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                val info = result!!
                // A flexible update that has already downloaded needs only to be installed, so no
                // info or mode is passed. Otherwise an immediate update is resumed with the info.
                val dialogResult = if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && info.installStatus() == InstallStatus.DOWNLOADED) {
                    DialogResult(UpdateStatus.APP_UPDATE_PENDING_FLEXIBLE, null, null)
                } else if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    DialogResult(UpdateStatus.APP_UPDATE_PENDING_IMMEDIATE, info, UpdateMode.IMMEDIATE)
                } else {
                    DialogResult(UpdateStatus.APP_UPDATE_NOT_AVAILABLE, null, null)
                }
                holder.listener?.onResult(dialogResult)
            }
            UpdateAvailability.UPDATE_AVAILABLE -> {
                val info = result!!
                // Only the first matching rule counts, so the order of rules sets priority. For
                // example, with rules [A, B] that both match, A's update type is used.
                val rule = rules.firstOrNull { it.matches(info) }
                val dialogResult = if (rule != null) {
                    DialogResult(UpdateStatus.APP_UPDATE_AVAILABLE, info, rule.updateType())
                } else {
                    DialogResult(UpdateStatus.APP_UPDATE_NO_RULE_MATCH, null, null)
                }
                holder.listener?.onResult(dialogResult)
            }
            UpdateAvailability.UPDATE_NOT_AVAILABLE, UpdateAvailability.UNKNOWN -> {
                holder.listener?.onResult(DialogResult(UpdateStatus.APP_UPDATE_NOT_AVAILABLE, null, null))
            }
        }
    }

    /**
     * A failed check is reported as not available, so the listener still gets an answer.
     */
    override fun onFailure(e: Exception) {
        listenerHolder?.let { wrapper ->
            val dialogResult = DialogResult(UpdateStatus.APP_UPDATE_NOT_AVAILABLE, null, null)
            (wrapper.target as ListenerHolder).listener?.onResult(dialogResult)
        }
    }

}
