/*
 * Static adapters push values into views: an image URL is loaded or cleared, a list goes to
 * whichever list interface the RecyclerView adapter implements, and a boolean becomes VISIBLE or
 * GONE.
 */
package ui.binding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.list.ListAdapter
import app.observer.DataObserver
import app.ui.loadImage

class BindingAdapters {

    companion object {
        @JvmStatic
        fun setImageUrl(
            view: ImageView,
            remoteUrl: String?
        ) {
            // A null URL clears the drawable, so a reused view does not keep the old image.
            if (remoteUrl != null)
                view.loadImage(remoteUrl)
            else
                view.setImageDrawable(null)

        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun setRecyclerItems(
            view: RecyclerView,
            items: List<*>?
        ) {

            val adapter = view.adapter
            // ListAdapter is tested first, so an adapter implementing both gets only submit; a
            // null or other adapter drops the items.
            when(adapter){
                is ListAdapter<*> -> (adapter as ListAdapter<Any?>).submit(items)
                is DataObserver<*> -> (adapter as DataObserver<List<*>>).onChanged(items)
            }
        }
        @JvmStatic
        fun setVisible(view: View, visible:Boolean){
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

}
