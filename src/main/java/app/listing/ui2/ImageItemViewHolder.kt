package app.listing.ui2

import android.view.View
import android.widget.ImageView
import com.valrolio.android.R
import app.listing.detail.UrlActionItem
import app.ui.loadImageWithPlaceholder

class ImageItemViewHolder(view: View) : BaseItemViewHolder(view) {
    val picture: ImageView = view.findViewById<ImageView>(R.id.listing_image)!!

    /**
     * The click listener is replaced on each bind, so a recycled holder never keeps the previous
     * item's listener.
     */
    override fun bind(viewModel: UrlActionItem) {
        picture.loadImageWithPlaceholder(viewModel.url)
        // G_2 kind 3, a merged class of the consent SDK's shrunk code (not here): the item's own action
        itemView.setOnClickListener { viewModel.onClick?.invoke() }
    }
}
