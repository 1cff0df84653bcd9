/*
 * Passes the count as the single format argument of the given string resource.
 */
package ua

import app.actions.ResourceStrings

/**
 * A count in its format string, e.g. the rooms "4 p.".
 */
class CountFormatter(val strings: ResourceStrings) {
    fun formatItems(count: Int, formatRes: Int): String = strings.getString(formatRes, count)
}
