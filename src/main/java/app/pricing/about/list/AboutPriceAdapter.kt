/*
 * Shows the about-price lines in a RecyclerView. The layout resource id doubles as the view type,
 * so creating a holder is just inflating that id. Binding then fills whichever widget the inflated
 * root turns out to be, and AboutPriceItemHolder decides item identity for the diffing.
 */
package app.pricing.about.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listing2.PriceDetailItem
import com.ixroro.gslwidget.infoblock.InfoBlockView
import com.ixroro.gslwidget.table.InfoTableView
import com.valrolio.android.R
import tablemodel.InfoTableData
import tablemodel.InfoTableItem
import androidx.recyclerview.widget.ListAdapter
import app.list.ListAdapter as ItemsAdapter

/**
 * The about-price lines: a line without a price is an explanation (item_about_price_info), a line
 * with one is a table row with its title and price (item_about_price_table).
 */
class AboutPriceAdapter(itemHolder: AboutPriceItemHolder) :
    ListAdapter<PriceDetailItem, AboutPriceAdapter.ItemViewHolder>(itemHolder), ItemsAdapter<PriceDetailItem?> {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun submit(items: List<PriceDetailItem?>?) {
        /**
         * Null entries are dropped, and a null list clears the shown list.
         */
        submitList(items?.filterNotNull())
    }

    /**
     * A blank price, whitespace only included, picks the explanation layout; any other price picks
     * the table row.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).price.isBlank()) R.layout.item_about_price_info else R.layout.item_about_price_table

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // Nothing is bound when a layout's root is neither widget. The table uses the title both
        // as its heading and as the label of its only row.
        when (val view = holder.itemView) {
            is InfoBlockView -> {
                view.setInfoBlockTitle(item.title)
                view.setInfoBlockMessage(item.tooltip)
            }
            is InfoTableView -> view.setData(InfoTableData(item.title, item.tooltip, listOf(InfoTableItem(item.title, item.price))))
        }
    }
}
