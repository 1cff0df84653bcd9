/*
 * Maps a visibility flag and a mode to a View constant. visible wins over the mode: mode 1 with
 * visible true gives VISIBLE.
 */
package util

import android.view.View

/**
 * Shared view helpers.
 */
object Conversions {

    /**
     * Shows or hides [view]; with [mode] 1 a hidden view is GONE, otherwise INVISIBLE.
     */
    @JvmStatic
    fun applyVisibility(view: View, mode: Int, visible: Boolean) {
        view.visibility = when {
            visible -> View.VISIBLE
            mode == 1 -> View.GONE
            else -> View.INVISIBLE
        }
    }
}
