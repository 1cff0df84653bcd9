/*
 * Reports vertical movement, asks for the next page when a downward scroll nears the list end, and
 * signals when the first item is fully visible.
 */
package app.search.listings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(
    val layoutManager: LinearLayoutManager,
    val onLoadRequest: () -> Unit,
    val onScrollDirectionChange: () -> Unit,
    val onTopReached: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (dy != 0) {
            onScrollDirectionChange()
        }

        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        // With 20 items and last visible position 17, remaining is 3, so a downward scroll
        // requests a load, again on each such callback.
        val remaining = totalItemCount - lastVisibleItem

        // Load more when scrolling down with at most three items left below the last visible one
        if (remaining <= 3 && dy > 0) {
            onLoadRequest()
        }

        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            onTopReached()
        }
    }
}
