/*
 * A View whose background is a single GradientDrawable. The colour and the two rounding flags are
 * applied to that drawable directly, and each flag setter recomputes all four corners.
 */
package segment

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import units.dpToPx

/**
 * A plain coloured segment of a gauge, whose start and end can be rounded.
 */
class RoundedSegmentView(context: Context) : View(context) {

    private val shape = GradientDrawable()
    private var roundedStart = false
    private var roundedEnd = false

    init {
        background = shape
    }

    fun setColor(color: Int) {
        shape.setColor(color)
    }

    fun setRoundedStart(rounded: Boolean) {
        roundedStart = rounded
        updateCorners()
    }

    fun setRoundedEnd(rounded: Boolean) {
        roundedEnd = rounded
        updateCorners()
    }

    private fun updateCorners() {
        // Start means the two left corners and end the two right ones. With only start rounded,
        // the radii are 5dp, 5dp, 0, 0, 0, 0, 5dp, 5dp.
        val start = if (roundedStart) dpToPx(5).toFloat() else 0f
        val end = if (roundedEnd) dpToPx(5).toFloat() else 0f
        // Order: top-left, top-right, bottom-right, bottom-left, each as an x and y radius.
        shape.cornerRadii = floatArrayOf(start, start, end, end, end, end, start, start)
    }
}
