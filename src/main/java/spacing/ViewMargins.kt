/*
 * Rewrites three margins of a view through ColorConversions.px, then reassigns the layout params
 * so the change takes effect.
 */
package spacing

import android.view.View
import android.view.ViewGroup
import util.ColorConversions

/**
 * Sets a view's start, top and end margins, given in dp; the bottom margin stays as it was. A view
 * not yet added to a parent gets margin layout params of wrap_content size.
 */
object ViewMargins {
    @JvmStatic
    fun update(view: View, start: Float, top: Float, end: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Each dp value is truncated to Int before conversion, so 4.7 is converted as 4.
        params.marginStart = ColorConversions.px(start.toInt()).toInt()
        params.topMargin = ColorConversions.px(top.toInt()).toInt()
        params.marginEnd = ColorConversions.px(end.toInt()).toInt()
        view.layoutParams = params
    }
}
