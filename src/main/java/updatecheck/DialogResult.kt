package updatecheck

import app.update.UpdateMode
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * What an update check gives the listener: the status, and for an update to start, its info and
 * the mode to start it in.
 */
data class DialogResult(
    val status: UpdateStatus,
    val info: AppUpdateInfo?,
    val mode: UpdateMode?
)
