package app.dispatch

import app.inapp.actions.ActionRunner
import app.inapp.analytics.Analytics
import app.inapp.coordinator.DisplayCoordinator
import app.inapp.display.LayoutDisplayer

/**
 * In-app message with a prepared display adapter used to show the message.
 *
 * @param message The message.
 * @param displayAdapter The display adapter.
 * @param displayCoordinator The display coordinator.
 * @param analytics The analytics.
 * @param actionRunner The action runner.
 */
internal data class PreparedInAppMessageData(
    val message: InAppMessage,
    val displayAdapter: LayoutDisplayer,
    val displayCoordinator: DisplayCoordinator,
    val analytics: Analytics,
    val actionRunner: ActionRunner,
)
