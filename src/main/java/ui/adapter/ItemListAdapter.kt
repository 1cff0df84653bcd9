/*
 * Shows ListingMedia images in a RecyclerView. setState stores a ListingMediasData and passes its
 * medias to d. The item count and binding read items from e.f, and every bound item is marked
 * activated when the listing has a video.
 */
package ui.adapter

import B1.g_2

import Lh.W_2

import ui.binding.ImageItemBinding

import app.listing.media.ListingMedia
import app.listing.media.ListingMediasData

import n3.ListAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.q_2
import androidx.recyclerview.widget.w_2

class ItemListAdapter(diffCallback: q_2.e_2<ListingMedia>) :
    w_2<ListingMedia, ItemHolder>(diffCallback), ListAdapter {

    lateinit var listener: W_2
    var state: ListingMediasData? = null

    override fun getItemCount(): Int {

        return e.f.size
    }

    override fun setState(newState: Any?) {

        // A null state is accepted and passes null medias on to d.
        val s = newState as ListingMediasData?
        state = s

        d(state?.medias)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {

        // Binding is skipped until setState has supplied a state, which leaves the holder unbound.
        val listingData = state ?: return

        val item = e.f[position]

        holder.binding.setItem(item)
        holder.binding.setActivated(listingData.hasVideo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        val inflater = LayoutInflater.from(parent.context)

        val binding = g_2.b(inflater, R.layout.image_item, parent, false, null) as ImageItemBinding

        val view = binding.e
        // Clips the item view to its outline shape, so images follow the view's background
        // outline.
        view.clipToOutline = true
        view.setOnClickListener { this.onClick(it) }

        return ItemHolder(binding)
    }

    fun onClick(view: View) {

    }
}
