/*
 * Diff rules for ListingMedia: a requires full equality, while b matches items by url alone.
 */
package ui.adapter

import androidx.recyclerview.widget.q_2

import app.listing.media.ListingMedia

class ItemDiffCallback : q_2.e_2<ListingMedia>() {

    override fun a(oldItem: ListingMedia, newItem: ListingMedia): Boolean = oldItem == newItem
    override fun b(oldItem: ListingMedia, newItem: ListingMedia): Boolean = oldItem.url == newItem.url
}
