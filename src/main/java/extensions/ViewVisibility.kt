/*
 * Example: visible(VisibilityOption.INVISIBLE, false) sets View.INVISIBLE and keeps the view's
 * space; passing true always sets VISIBLE.
 */
package extensions

import android.view.View

/**
 * Shows the view when [visible] is true, else hides it as [option] says.
 */
fun View.visible(option: VisibilityOption, visible: Boolean) {
    visibility = if (visible) View.VISIBLE else option.visibility
}
