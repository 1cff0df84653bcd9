/*
 * Keeps the fraction: 3 dp at density 1.5 gives 4.5 pixels.
 */
package util

import android.content.res.Resources

object ColorConversions {
    /**
     * Converts dp to pixels with the system display density.
     */
    @JvmStatic
    fun px(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
