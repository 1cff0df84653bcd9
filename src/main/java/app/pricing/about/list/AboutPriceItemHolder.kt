/*
 * Drives DiffUtil for the about-price list: two items with the same title count as one item, which
 * is redrawn in place when anything else in it differs.
 */
package app.pricing.about.list

import androidx.recyclerview.widget.DiffUtil
import app.listing2.PriceDetailItem

/**
 * Tells the about-price list which items are the same: one price line per title.
 */
class AboutPriceItemHolder : DiffUtil.ItemCallback<PriceDetailItem>() {

    override fun areItemsTheSame(oldItem: PriceDetailItem, newItem: PriceDetailItem): Boolean =
        oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: PriceDetailItem, newItem: PriceDetailItem): Boolean =
        oldItem == newItem
}
