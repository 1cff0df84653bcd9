/*
 * For each ActionItem, adds one custom accessibility action to the host, with a label taken from
 * the item's action label; the action runs onItemClick through an ItemClickListener. A null items
 * list adds no actions.
 */
package app.widget

import accessibility.AccessibilityActions
import androidx.core.view.AccessibilityDelegateCompat as BaseAccessibilityDelegate
import actions.ActionItem
import android.view.View
import app.review.TaskRunner
import localization.StringResources
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo

class ItemsAccessibilityDelegate(
	val items: List<ActionItem>?,
	val view: ActionListView,
	val onItemClick: TaskRunner,
) : BaseAccessibilityDelegate() {
	override fun onInitializeAccessibilityNodeInfo(host: View, info: NodeInfo) {
		super.onInitializeAccessibilityNodeInfo(host, info)
		items?.forEach { item ->
			val stringKey = item.action.label?.key
			var actionLabel = "Unknown"
			// Without a label or a string key, uses the label's defaultText, or "Unknown" if that
			// is null; otherwise the key is resolved against the view's context with the same
			// fallback.
			if (item.action.label == null || stringKey == null) {
				actionLabel = item.action.label?.defaultText ?: actionLabel
			} else {
				actionLabel = StringResources.getString(
					view.context,
					stringKey,
					item.action.label?.defaultText ?: actionLabel
				)
			}
			AccessibilityActions.addAction(
				host, actionLabel, ItemClickListener(onItemClick, item)
			)
		}
	}
}
