/*
 * ActionSource and FavoritesSortType both implement this, so the sort bar treats either list the
 * same way.
 */
package app.sort

/**
 * A sort option as the sort bar shows it: its label resource (sortKey), the order value the
 * server reads (sortOrder) and whether it starts checked.
 */
interface SortType {

    val sortKey: Int

    val sortOrder: Int

    fun isChecked(): Boolean
}
