/*
 * Checks when PaginationScrollListener asks for another page. Each case builds a fresh listener
 * over a LinearLayoutManager whose item count and visible window are fixed, then calls onScrolled
 * with a vertical delta. The first lambda counts page loads and the third counts calls for
 * reaching the top; the second is left empty.
 */
package app.search.listings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaginationScrollListenerTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** A list of [count] items whose visible window is [first]..[last]. */
    private fun layout(count: Int, first: Int, last: Int) = object : LinearLayoutManager(context) {
        override fun getItemCount() = count
        override fun findLastVisibleItemPosition() = last
        override fun findFirstCompletelyVisibleItemPosition() = first
    }

    @Test
    fun loadsTheNextPageOnlyWhenScrollingDownNearTheEnd() {
        var loads = 0
        var tops = 0
        val recyclerView = RecyclerView(context)

        // With 20 items, the last visible item at 17 and dy 10 (downward), the window is near the
        // end, so exactly one load is counted.
        PaginationScrollListener(layout(20, 5, 17), { loads++ }, {}, { tops++ }).onScrolled(recyclerView, 0, 10)
        assertEquals(1, loads)
        // The same window scrolled up, or a downward scroll with the last visible item only at 10,
        // adds no load.
        PaginationScrollListener(layout(20, 5, 17), { loads++ }, {}, { tops++ }).onScrolled(recyclerView, 0, -10)
        PaginationScrollListener(layout(20, 5, 10), { loads++ }, {}, { tops++ }).onScrolled(recyclerView, 0, 10)
        assertEquals(1, loads)
        assertEquals(0, tops)

        // The first completely visible item is at position 0 while scrolling up, so the third
        // lambda runs once.
        PaginationScrollListener(layout(20, 0, 6), { loads++ }, {}, { tops++ }).onScrolled(recyclerView, 0, -10)
        assertEquals(1, tops)
    }
}
