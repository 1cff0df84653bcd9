/*
 * Forwards each slot item whose id is not yet known to the owner, then posts an update signal.
 */
package app.runtime

import kotlin.jvm.functions.Function2 as ComposeFunction2
import holders.SlotHolder
import slots.SlotItem

class SlotUpdateLambda(
    private val state: SlotHolder,
    private val owner: ContentCaptureManager,
) : ComposeFunction2<Int, SlotItem, Unit> {
    override operator fun invoke(index: Int, item: SlotItem) {
        // A known id skips both the dispatch and the update post.
        if (state.knownIds.has(item.id)) {
            return
        }

        owner.dispatchItem(index, item)
        owner.updates.post(Unit)
    }
}
