/*
 * Delegates its one action to Play Core's AppUpdateManager; the class is open so it can be
 * subclassed.
 */
package storage

import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * The app update side of the status provider: execute() finishes an update the store has already
 * downloaded (the action of the "update downloaded" snackbar), which restarts the app.
 */
open class ConsentStorage(val appUpdateManager: AppUpdateManager) {

    fun execute() {
        appUpdateManager.completeUpdate()
    }
}
