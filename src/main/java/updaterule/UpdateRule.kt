/*
 * Pairs a test on the store's update info with the mode to use when that test passes.
 */
package updaterule

import app.update.UpdateMode
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * A rule that decides whether an available update is offered, and how: the status handler takes
 * the update type of the first rule that matches.
 */
interface UpdateRule {

    fun matches(info: AppUpdateInfo): Boolean

    fun updateType(): UpdateMode
}
