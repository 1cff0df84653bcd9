/*
 * Grouping follows Locale.FRANCE whatever the device locale, and the euro sign is appended after a
 * space.
 */
package app.actions

import java.text.NumberFormat
import java.util.Locale

/**
 * Formats a listing's price for its row, e.g. "350 000 €".
 */
class ListingActions(val strings: ResourceStrings) {

    fun format(price: Int): String = NumberFormat.getIntegerInstance(Locale.FRANCE).format(price) + " €"
}
