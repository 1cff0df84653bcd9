/*
 * Builds each row in code as a horizontal LinearLayout holding two TextViews, and binds an item's
 * label and value into them. List diffing is left to the callback passed in, such as
 * InfoTableDiffCallback.
 */
package tableadapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tablemodel.InfoTableItem

/**
 * Shows each row of an InfoTableView as its label followed by its value.
 */
class InfoTableAdapter(diffCallback: DiffUtil.ItemCallback<InfoTableItem>) :
    ListAdapter<InfoTableItem, InfoTableAdapter.RowViewHolder>(diffCallback) {

    class RowViewHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val label = TextView(row.context)
        val value = TextView(row.context)

        init {
            // Zero width with weight 1 lets the label take all the space the value leaves, which
            // pushes the value to the row's end.
            row.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(value, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            // RecyclerView layout params, because the row is attached as a RecyclerView child: it
            // spans the full width and is as tall as its text.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return RowViewHolder(row)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = getItem(position)
        holder.label.text = item.label
        holder.value.text = item.value
    }
}
