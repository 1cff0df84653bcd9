/*
 * Shows mediaCollection items in a RecyclerView and reads the list from itemsState on every call,
 * so after that list changes the adapter must be notified before the view reflects it.
 */
package app.listing.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrolio.android.R
import app.listing.detail.DefaultUrlActionItem
import app.listing.detail.MediaCollectionState
import app.listing.detail.SlideShowVideoItem
import app.listing.detail.UrlActionItem

class ListingAdapter(
        val itemsState: MediaCollectionState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemsState.mediaCollection.items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = itemsState.mediaCollection.items[position]
        // Type 2 goes only to a SlideShowVideoItem that is not also a DefaultUrlActionItem; every
        // other item, including one that is both, gets type 1.
        return if (item is DefaultUrlActionItem || item !is SlideShowVideoItem) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder extends BaseItemViewHolder, so this cast holds;
        // an item that is not a UrlActionItem throws ClassCastException.
        val item = holder as BaseItemViewHolder
        item.bind(itemsState.mediaCollection.items[position] as UrlActionItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            SecondaryImageViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.listing_secondary_image_item, parent, false))
        } else {
            ImageItemViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.listing_image_item, parent, false))
        }
    }
}
