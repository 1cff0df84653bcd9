/*
 * Builds a title from search criteria in two parts, the rent-or-buy word and the locations list,
 * both read through ResourceStrings, then joins the non-blank parts with commas.
 */
package app.search3

import app.actions.ResourceStrings
import com.valrolio.android.R
import search.criteria.SearchCriteria

/**
 * Formats the title line of a saved search or project from its criteria.
 */
class ListingSummaryFormatter(@JvmField val strings: ResourceStrings) {

    /**
     * The transaction (rent only when the criteria are rent alone, buy otherwise) and the
     * locations, e.g. "Louer, Paris (75000)".
     */
    fun describeListing(criteria: SearchCriteria): String {
        val transactionTitle = if (criteria.isRentTransaction()) {
            strings.getString(R.string.project2_dashboard_rent)
        } else {
            strings.getString(R.string.project2_dashboard_buy)
        }
        // A location with a blank zip code takes the label without one. Null locations give an
        // empty part, and an empty list joins to an empty part as well.
        val locationsTitle = criteria.locations?.joinToString { location ->
            if (location.zipCode.isBlank()) {
                strings.getString(R.string.location_label, location.name)
            } else {
                strings.getString(R.string.location_label_with_code, location.name, location.zipCode)
            }
        } ?: ""
        // Blank parts are dropped so that no stray comma appears; with no locations the title is
        // the transaction word alone.
        return listOf(transactionTitle, locationsTitle).filterNot { it.isBlank() }.joinToString()
    }
}
