/*
 * The binding acts on ordinals, so reordering the constants changes what each icon does.
 */
package badges

import com.valrolio.android.R

/**
 * The icon at the end of a recent-search row on the home list, with its drawable. The row's
 * binding acts on the ordinal: TRASH deletes the search, RIGHT_ARROW opens it.
 */
enum class SearchItemIcon(val value: Int) {
    TRASH(R.drawable.ic_home_search_delete),
    RIGHT_ARROW(R.drawable.ic_home_search_open)
}
