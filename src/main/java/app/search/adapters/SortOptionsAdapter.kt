/*
 * Shows the view model's sort options as checkable chips, one per position, and reads sortItems
 * again on every count and every bind.
 */
package app.search.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.listings.SimpleViewHolder
import app.service.SearchListingsViewModel
import com.google.android.material.chip.Chip

/**
 * One checkable chip per sort option of the view model's sortItems; a tap hands the option's
 * onReset, which asks its view model for that sort.
 */
class SortOptionsAdapter(val viewModel: SearchListingsViewModel) : RecyclerView.Adapter<SimpleViewHolder>() {

    override fun getItemCount(): Int = viewModel.sortItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val chip = Chip(parent.context)
        chip.isCheckable = true
        return SimpleViewHolder(chip)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // The item is taken by position in sortItems' iteration order, so that order must stay the
        // same between getItemCount and binding.
        val item = viewModel.sortItems.elementAt(position)
        val chip = holder.itemView as Chip
        // sortKey is the option's label resource.
        chip.setText(item.sortKey)
        chip.isChecked = item.isChecked
        // A recycled chip gets a new listener here that replaces the previous row's, so a tap
        // always reaches the item bound last.
        chip.setOnClickListener { item.onReset() }
    }
}
