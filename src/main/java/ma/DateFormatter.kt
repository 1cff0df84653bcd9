/*
 * Formats a listing's update date as day/month/year inside the format_bottom_bar_date string.
 */
package ma

import app.actions.ResourceStrings
import com.valrolio.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A listing row's update line, e.g. "Mis à jour le 15/12/2020"; listing dates are in seconds.
 */
class DateFormatter(val strings: ResourceStrings) {
    /**
     * The seconds are multiplied by 1000 for Date, and the day follows the device's default time
     * zone.
     */
    fun format(updateDate: Long): String =
        strings.getString(R.string.format_bottom_bar_date, SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(Date(updateDate * 1000)))
}
