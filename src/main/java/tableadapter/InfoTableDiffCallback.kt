package tableadapter

import androidx.recyclerview.widget.DiffUtil
import tablemodel.InfoTableItem

/**
 * Treats rows with the same label as one row, and redraws that row when its value, the only other
 * field, differs.
 */
class InfoTableDiffCallback : DiffUtil.ItemCallback<InfoTableItem>() {
    override fun areItemsTheSame(oldItem: InfoTableItem, newItem: InfoTableItem): Boolean {
        return oldItem.label == newItem.label
    }

    override fun areContentsTheSame(oldItem: InfoTableItem, newItem: InfoTableItem): Boolean {
        return oldItem == newItem
    }
}
