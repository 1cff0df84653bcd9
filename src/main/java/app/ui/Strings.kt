package app.ui

import java.util.Locale

/**
 * The text with its first character in upper case, e.g. "paris" gives "Paris".
 */
fun String.capitalizeFirst(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.FRANCE) else it.toString() }
