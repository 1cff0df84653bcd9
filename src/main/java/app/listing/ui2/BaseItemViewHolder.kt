/*
 * Base for ListingAdapter's holders; bind is a no-op unless a subclass overrides it.
 */
package app.listing.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listing.detail.UrlActionItem

abstract class BaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(viewModel: UrlActionItem) {}
}
