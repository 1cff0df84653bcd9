/*
 * onClick treats every target as a ProjectItemViewModel whatever the kind, so a target of another
 * type throws ClassCastException when clicked.
 */
package app.integration

import android.view.View
import features.home.viewmodels.ProjectItemViewModel
import tracking.ActionSource

/**
 * Click listener of the home list's project rows: opens the project's search through the row's
 * navigator. Kind 2 is the only one the home list uses.
 */
class ProjectClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val item = target as ProjectItemViewModel
        // The navigator is held weakly, so a click after it is collected does nothing.
        item.ownerRef.get()?.showSearchWithCriteria(item.listingSearchCriteria, ActionSource.NEW)
    }
}
