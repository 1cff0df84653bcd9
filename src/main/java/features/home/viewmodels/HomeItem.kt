/*
 * Adapters use type.viewType as the RecyclerView view type, so the four values must stay distinct.
 */
package features.home.viewmodels

/**
 * A row of the home list. Its type gives the row's view type.
 */
interface HomeItem {
    val type: ItemType

    enum class ItemType(val viewType: Int) {
        TITLE(1),
        SEARCH(2),
        PROJECT(3),
        ACTION(4)
    }
}
