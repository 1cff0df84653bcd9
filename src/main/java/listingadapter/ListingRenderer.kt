/*
 * Inflates hidden-listing rows as data bindings and sets a ViewBinder as each row's model.
 */
package listingadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.listings.ViewBinder
import com.valrolio.android.R
import ui.binding.ViewPagerBinding

/**
 * Builds the hidden listings grid's rows (hidden_listing_item) and fills one with its listing.
 */
class ListingRenderer {

    fun create(parent: ViewGroup): ViewPagerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.hidden_listing_item, parent, false)

    fun render(binding: ViewPagerBinding, item: ViewBinder) {
        binding.setModel(item)
        // The binding applies now rather than on the next frame, so a recycled row never shows its
        // previous listing.
        binding.executePendingBindings()
    }
}
