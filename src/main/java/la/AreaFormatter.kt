/*
 * Formats an area through the area_plus_unit string resource, with the area as its format
 * argument.
 */
package la

import app.actions.ResourceStrings
import com.valrolio.android.R

/**
 * A listing row's area, e.g. "45 m²".
 */
class AreaFormatter(val strings: ResourceStrings) {
    fun format(area: Int): String = strings.getString(R.string.area_plus_unit, area)
}
