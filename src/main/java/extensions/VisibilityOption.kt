/*
 * GONE frees the view's layout space; INVISIBLE keeps it.
 */
package extensions

import android.view.View

/**
 * How a view is hidden when [visible] hides it.
 */
enum class VisibilityOption(val visibility: Int) {
    GONE(View.GONE),
    INVISIBLE(View.INVISIBLE)
}
