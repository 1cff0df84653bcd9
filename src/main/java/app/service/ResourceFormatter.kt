/*
 * Builds display strings from nullable counts and selection ids, using the ResourceStrings fetched
 * from ConfigLocator on each call. Every function here returns an empty string when its input is
 * null. The two array formatters use a fixed string when the last element equals 5. Otherwise they
 * use a plural keyed by that last element, and the whole array, joined with ", ", is passed as the
 * argument.
 */
package app.service

import app.labels.SelectionLabel
import com.valrolio.android.R
import java.text.NumberFormat
import java.util.Locale

object ResourceFormatter {

    fun formatPluralCount(count: IntArray?): String {
        // Example: [2, 3] selects quantity 3 with argument "2, 3"; an empty array selects quantity
        // 0 with an empty argument.
        return count?.let { count ->
            if (count.lastOrNull() == 5){
                ConfigLocator.resolveResourceStrings().getFormattedString(R.string.a11y_selection_count_single, count.joinToString())
            } else {
                ConfigLocator.resolveResourceStrings().getQuantityString(R.plurals.a11y_selection_count, count.lastOrNull() ?: 0, count.joinToString())
            }
        } ?: ""
    }

    fun formatCount(stringRes: Int, count: Int?): String {
        // Grouping always follows French locale rules, whatever the device locale.
        return count?.let { count ->
            ConfigLocator.resolveResourceStrings().getFormattedString(stringRes, NumberFormat.getNumberInstance(Locale.FRANCE).format(count))
        } ?: ""
    }

    fun formatQuantity(count: IntArray?): String {
        // Same branching as formatPluralCount, but with the counter strings instead of the
        // accessibility ones.
        return count?.let { count ->
            if (count.lastOrNull() == 5){
                ConfigLocator.resolveResourceStrings().getFormattedString(R.string.selection_counter_mega, count.joinToString())
            } else {
                ConfigLocator.resolveResourceStrings().getQuantityString(R.plurals.selection_counter, count.lastOrNull() ?: 0, count.joinToString())
            }
        } ?: ""
    }

    fun joinLabels(selected: IntArray?, maxChips: Int): String {
        // SelectionLabel maps ids to label resources, and each label is resolved to text. At most
        // maxChips labels are joined; any beyond that become a trailing "...". For example, three
        // labels with maxChips 2 give "A, B, ...".
        return selected?.toList()?.let { ids -> SelectionLabel.labelResIds(ids) }
            ?.map { id -> ConfigLocator.resolveResourceStrings().getString(id) }
            ?.joinToString(limit = maxChips) ?: ""
    }
}
