/*
 * Gives each favourites sort or filter option an explicit code and a label. sortOrder returns the
 * code, so unlike ActionSource these entries could be reordered without changing the values they
 * report.
 */
package app.sort

import com.valrolio.android.R

/**
 * The sort and filter options of the favourites, by code (the view model's applySortType): 0 the
 * order they were added in, 1 only the contacted ones, 2 only the others, 3 updated last first,
 * 4 and 5 price up and down, 6 and 7 area up and down. DATE_ADDED starts checked.
 */
enum class FavoritesSortType(val code: Int, override val sortKey: Int) : SortType {
    DATE_ADDED(0, R.string.favorites_sort_date_added),
    CONTACTED(1, R.string.favorites_sort_contacted),
    NOT_CONTACTED(2, R.string.favorites_sort_not_contacted),
    /**
     * The last five reuse the search sort labels; only the first three have favourites labels of
     * their own.
     */
    NEW_TO_OLD(3, R.string.search_sort_new_to_old),
    LOW_TO_HIGH(4, R.string.search_sort_low_to_high),
    HIGH_TO_LOW(5, R.string.search_sort_high_to_low),
    SMALL_TO_LARGE(6, R.string.search_sort_small_to_large),
    LARGE_TO_SMALL(7, R.string.search_sort_large_to_small);

    override val sortOrder: Int
        get() = code

    override fun isChecked(): Boolean = this == DATE_ADDED
}
