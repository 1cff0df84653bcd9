/*
 * Adapts ViewBinder rows to a RecyclerView. submit replaces the whole list, the renderer creates
 * each row's binding, and render fills it with the item at that position.
 */
package listingadapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.ListAdapter
import app.listings.ViewBinder
import ui.binding.ViewPagerBinding

/**
 * The hidden listings grid: the screen's binding submits the rows, the renderer draws each one.
 */
class ListingAdapter(private val renderer: ListingRenderer) :
    RecyclerView.Adapter<ListingAdapter.Holder>(), ListAdapter<ViewBinder> {

    class Holder(val binding: ViewPagerBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<ViewBinder> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    override fun submit(items: List<ViewBinder>?) {
        this.items = items ?: emptyList()
        /**
         * Every submit redraws all rows, since no diff is computed; a null list clears the grid.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(renderer.create(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) = renderer.render(holder.binding, items[position])
}
