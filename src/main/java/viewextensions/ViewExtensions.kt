package viewextensions

import android.view.View
import util.Conversions

/**
 * Shows or hides the view; with [mode] 1 a hidden view is GONE, otherwise INVISIBLE.
 */
fun View.show(mode: Int, visible: Boolean) = Conversions.applyVisibility(this, mode, visible)
