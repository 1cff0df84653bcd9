package app.listing.ui2

import android.view.View
import android.widget.ImageView
import com.valrolio.android.R
import app.listing.detail.UrlActionItem
import app.ui.loadImageWithPlaceholder

/**
 * Holder for view type 2; needs a layout containing listing_secondary_image or findViewById
 * returns null and the non-null field fails.
 */
class SecondaryImageViewHolder(view: View) : BaseItemViewHolder(view) {
    val picture: ImageView

    init {
        this.picture = view.findViewById<ImageView>(R.id.listing_secondary_image)!!
    }

    override fun bind(viewModel: UrlActionItem) {
        picture.loadImageWithPlaceholder(viewModel.url)
        // Reset per bind so clicks act on the item currently shown, not one from before recycling.
        // SecondaryClickHandler kind 4, a merged click class that no source holds: the item's own action
        itemView.setOnClickListener { viewModel.onClick?.invoke() }
    }
}
