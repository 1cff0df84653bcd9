/*
 * Both tests must pass. Priority 5 with only FLEXIBLE allowed does not match, and priority 3 never
 * matches, whatever flows are allowed.
 */
package apprules

import app.update.UpdateMode
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import updaterule.UpdateRule

/**
 * A high-priority update (priority 4 or 5) that may be installed immediately is installed
 * immediately.
 */
class FirstRule : UpdateRule {

    override fun matches(info: AppUpdateInfo): Boolean =
        info.updatePriority() >= 4 && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

    override fun updateType(): UpdateMode = UpdateMode.IMMEDIATE
}
