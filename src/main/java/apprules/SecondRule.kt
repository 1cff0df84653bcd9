/*
 * Priority is ignored here, so every update that FirstRule matches also matches here whenever
 * FLEXIBLE is allowed too.
 */
package apprules

import app.update.UpdateMode
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import updaterule.UpdateRule

/**
 * Any other update that may be downloaded in the background is offered as a flexible update.
 */
class SecondRule : UpdateRule {

    override fun matches(info: AppUpdateInfo): Boolean =
        info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

    override fun updateType(): UpdateMode = UpdateMode.FLEXIBLE
}
