/*
 * Shows image items as full-size, centre-cropped pages. instantiateItem builds an ImageView, loads
 * it and attaches it, then returns that view as the page's key, which isViewFromObject and
 * destroyItem rely on. Because getItemPosition always answers POSITION_NONE, each setItems drops
 * every page and rebuilds it.
 */
package gallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.listing.detail.UrlActionItem
import app.ui.loadImage

/**
 * The details header's photo pager: one picture a page; a tap runs the item's action.
 */
class GalleryPagerAdapter : PagerAdapter() {

    private var items: List<UrlActionItem> = emptyList()

    fun setItems(items: List<UrlActionItem>?) {
        // A null list is kept as an empty one, so getCount returns 0 and no page is built.
        this.items = items ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.contentDescription = item.url
        image.loadImage(item.url)
        // A tap on an item that has no onClick does nothing.
        image.setOnClickListener { item.onClick?.invoke() }
        container.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // Pages are rebuilt when the items change.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
