/*
 * On reset, posts ToggleSearchSortMessage with this option's sortOrder to the default MessageBus,
 * instead of calling the results directly.
 */
package app.callbacks4

import app.actions.ToggleSearchSortMessage
import app.service.SortOptionItem
import app.sort.ActionSource
import events.MessageBus

/**
 * One sort option of the search results; choosing it asks the results for that sort.
 */
class ListingSortViewModel(val sortType: ActionSource) : SortOptionItem(sortType) {

    override fun onReset() {
        MessageBus.getDefault().post(ToggleSearchSortMessage(sortOrder))
    }
}
