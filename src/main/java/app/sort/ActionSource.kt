/*
 * Gives each search sort option a label and uses its position among the entries as sortOrder, so
 * moving an entry changes the order value it reports.
 */
package app.sort

import com.valrolio.android.R

/**
 * The sort options of the search results, in the order of the server's sortBy values (0 to 5).
 * DEFAULT starts checked.
 */
enum class ActionSource(override val sortKey: Int) : SortType {
    DEFAULT(R.string.search_sort_default),
    NEW_TO_OLD(R.string.search_sort_new_to_old),
    LOW_TO_HIGH(R.string.search_sort_low_to_high),
    HIGH_TO_LOW(R.string.search_sort_high_to_low),
    SMALL_TO_LARGE(R.string.search_sort_small_to_large),
    LARGE_TO_SMALL(R.string.search_sort_large_to_small);

    /**
     * For example, LOW_TO_HIGH is declared third and gives 2.
     */
    override val sortOrder: Int
        get() = ordinal

    override fun isChecked(): Boolean = this == DEFAULT
}
