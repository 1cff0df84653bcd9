/*
 * An Rx Action whose run branches on tag. Tag 0 publishes a ProjectAddedMessage for vm on the app
 * message bus. Any other tag reads vm's state as an AlertViewModel.
 */
package app.project2

import app.alerts.AlertViewModel
import app.listing.store.ProjectEntity
import app.support.AppHelper
import app.actions.ProjectAddedMessage
import java.util.Objects

// Runs one of several actions selected by tag.
class ActionRunnable(
    val tag: Int,
    val vm: Any?,
) : io.reactivex.functions.Action {

    override fun run() {
        when (tag) {
            0 -> {
                val bus = AppHelper.messageBus()
                // For tag 0, vm must be a non-null ProjectEntity, or the cast or the !! below
                // throws.
                val project = vm as ProjectEntity?
                bus.publish(ProjectAddedMessage(project!!, false))
            }
            else -> {
                AlertViewModel::class.simpleName
                Objects.toString((vm as AlertViewModel).state)
            }
        }
    }
}
