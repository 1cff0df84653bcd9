package app.listing.ui2

import android.view.View
import android.widget.ImageView
import com.valrolio.android.R
import app.listing.detail.UrlActionItem
import app.ui.loadImageWithPlaceholder
import io.didomi.sdk.G_2

class ImageItemViewHolder(view: View) : BaseItemViewHolder(view) {
    val picture: ImageView = view.findViewById(R.id.listing_image)

    /**
     * The click listener is replaced on each bind, so a recycled holder never keeps the previous
     * item's listener.
     */
    override fun bind(viewModel: UrlActionItem) {
        picture.loadImageWithPlaceholder(viewModel.url)
        itemView.setOnClickListener(G_2(3, viewModel))
    }
}
