/*
 * Feeds a ViewPager with one inflated view per item and uses the view itself as the page key.
 * setItems replaces the list and calls notifyDataSetChanged; until it is first called with a
 * non-null list, items is uninitialized and getCount throws. Each item picks its layout by the
 * same rule as ListingAdapter.getItemViewType, and each page gets its own click listener.
 */
package app.listing.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.valrolio.android.R
import app.listing.ListingClickHandler
import app.listing.ClickHandler
import app.listing.detail.DefaultUrlActionItem
import app.listing.detail.SlideShowVideoItem
import app.listing.detail.UrlActionItem
import app.observe.ItemsObserver
import app.ui.loadImageWithPlaceholder

class ListingPagerAdapter : PagerAdapter(), ItemsObserver {

    lateinit var items: List<UrlActionItem>
        private set

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun setItems(items: Any?) {
        // A null argument returns early, which leaves the old list in place and skips the notify.
        this.items = items as List<UrlActionItem>? ?: return
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = this.items[position]
        val inflater = LayoutInflater.from(container.context)
        val view = if (item is DefaultUrlActionItem || item !is SlideShowVideoItem) {
            inflater.inflate(R.layout.listing_image_item, container, false).also { root ->
                root.findViewById<ImageView>(R.id.listing_image)
                        .loadImageWithPlaceholder(item.url)
                root.setOnClickListener(ClickHandler(5, item))
            }
        } else {
            inflater.inflate(R.layout.listing_secondary_image_item, container, false).also { root ->
                root.findViewById<ImageView>(R.id.listing_secondary_image)
                        .loadImageWithPlaceholder(item.url)
                root.setOnClickListener(ListingClickHandler(6, item))
            }
        }
        // The view is added here and returned as the key, so isViewFromObject matches it and
        // destroyItem can remove it.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

}
