/*
 * Wraps an Android Context so callers fetch plain, formatted and plural strings by resource id
 * without handling Resources themselves. Each call reads context.resources at that moment, so the
 * current configuration applies.
 */
package app.actions

import android.content.Context

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

class ResourceStrings(val context: Context) {
    /**
     * The quantity picks the plural form, e.g. 1 versus 5, while formatArgs fill its placeholders.
     */
    fun getQuantityString(@PluralsRes pluralsResId: Int, quantity: Int, vararg formatArgs: Any): String {
        return context.resources.getQuantityString(pluralsResId, quantity, *formatArgs)
    }

    fun getString(@StringRes stringId: Int): String {
        return context.resources.getString(stringId)
    }

    /**
     * Same result as getFormattedString; both names exist for callers.
     */
    fun getString(@StringRes stringId: Int, vararg formatArgs: Any): String = getFormattedString(stringId, *formatArgs)

    fun getFormattedString(@StringRes formatResId: Int, vararg formatArgs: Any): String {
        return context.resources.getString(formatResId, *formatArgs)
    }
}
