/*
 * Serves the slideshow's pages to a ViewPager2, taking the page count from the media collection
 * and building each page's fragment on demand.
 */
package media.player

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.listing.detail.DefaultUrlActionItem
import app.listing.detail.ListingDetailViewModel2
import app.listing.detail.SlideShowVideoItem

/**
 * The slideshow's pages, one per item of the details view model's media collection: the video in a
 * PlayerFragment, each photo in a PlayerBindingFragment.
 */
class SlideShowAdapter(
        private val details: ListingDetailViewModel2,
        activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = details.mediaCollection.size

    /**
     * Same type rule as ListingAdapter: only a SlideShowVideoItem is played; any other item is a
     * photo.
     */
    override fun createFragment(position: Int): Fragment {
        // Positions index the collection's items directly, so the collection's size and its items
        // must stay in step.
        val item = details.mediaCollection.items[position]
        return if (item is SlideShowVideoItem) {
            PlayerFragment().apply { viewModel = item }
        } else {
            PlayerBindingFragment().apply {
                // An item that is not already a DefaultUrlActionItem is rewrapped as one with its
                // url and priority, so any item can be shown as a photo.
                viewModel = item as? DefaultUrlActionItem ?: DefaultUrlActionItem(item.url, item.priority)
            }
        }
    }
}
