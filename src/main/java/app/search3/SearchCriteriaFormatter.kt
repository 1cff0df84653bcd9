/*
 * Builds a subtitle from the criteria's maximum price and minimum area. Each value is formatted as
 * a grouped integer, wrapped in its string resource, and the results are joined by commas.
 */
package app.search3

import app.actions.ResourceStrings
import com.valrolio.android.R
import search.criteria.SearchCriteria
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats the subtitle line of a saved search or project from its criteria.
 */
class SearchCriteriaFormatter(@JvmField val strings: ResourceStrings) {

    /**
     * The budget and area limits that are set, e.g. "300 000 € max., 50 m² min."; empty when
     * neither is.
     */
    fun describeCriteria(criteria: SearchCriteria): String {
        // The French locale fixes the grouping, with a space character between thousands as in 300
        // 000, whatever the device's locale.
        val format = NumberFormat.getIntegerInstance(Locale.FRANCE)
        return listOfNotNull(
            criteria.priceMax?.let { strings.getString(R.string.listing_criteria_budget, format.format(it)) },
            criteria.areaMin?.let { strings.getString(R.string.listing_criteria_area, format.format(it)) }
        ).joinToString()
    }
}
