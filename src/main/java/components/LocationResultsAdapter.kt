/*
 * Every row is a plain one-line text view, and the item's class at a position picks the header or
 * place view type. Headers get their bold typeface once, at creation. Binding looks each item up
 * by position in the collection, so rows reflect the collection's content at the time of the last
 * notify. Place labels pass through highlight(), which bolds the first case-insensitive match of
 * searchText.
 */
package components

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing.ui.LocationCriterion
import app.listing.ui.LocationPlaceCriterion
import app.listing.ui.LocationTypeCriterion
import app.listing5.LocationPlace
import app.search.listings.SimpleViewHolder
import com.valrolio.android.R
import criteria.LocationType

/**
 * The location step's results: a header row per place type (LocationTypeCriterion) followed by
 * its places (LocationPlaceCriterion), read from the view model's list at each bind. A click on a
 * place hands it to [onLocationSelected]; the part of a label matching [searchText] is bold.
 */
class LocationResultsAdapter(
    private val items: Collection<LocationCriterion>,
    private val onLocationSelected: (LocationPlace) -> Unit
) : RecyclerView.Adapter<SimpleViewHolder>() {

    /**
     * Set this before rows are rebound; an empty value turns highlighting off. Changing it does
     * not refresh any row by itself.
     */
    var searchText: String = ""

    override fun getItemCount(): Int = items.size

    /**
     * elementAt walks the items when the collection is not a List, so each call can take linear
     * time. Any item that is not a type criterion is treated as a place row.
     */
    override fun getItemViewType(position: Int): Int =
        if (items.elementAt(position) is LocationTypeCriterion) TYPE_HEADER else TYPE_PLACE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        // Only header holders are bold, so the two view types must stay apart or a recycled holder
        // would keep the wrong style.
        if (viewType == TYPE_HEADER) view.setTypeface(view.typeface, Typeface.BOLD)
        return SimpleViewHolder(view)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val label = holder.itemView as TextView
        when (val item = items.elementAt(position)) {
            is LocationTypeCriterion -> {
                label.setText(
                    when (item.mLocationType) {
                        LocationType.CITIES -> R.string.location_type_cities
                        LocationType.CITIES_ALL_CP -> R.string.location_type_cities_all_cp
                        LocationType.DEPARTMENTS -> R.string.location_type_departments
                        LocationType.DISTRICTS -> R.string.location_type_districts
                    }
                )
                // Clears any listener left by a recycled place row, so tapping a header does
                // nothing.
                label.setOnClickListener(null)
            }
            is LocationPlaceCriterion -> {
                label.text = highlight(item.formatLabel())
                // Each bind replaces the listener, so a recycled row always reports the place it
                // currently shows.
                label.setOnClickListener { onLocationSelected(item.locationPlace) }
            }
        }
    }

    private fun highlight(text: String): CharSequence {
        // Example: searchText "par" and label "Paris (75)" give start 0. An empty searchText skips
        // the search, because indexOf finds an empty string at 0 and would make the label
        // plain-but-spanned.
        val start = if (searchText.isEmpty()) -1 else text.indexOf(searchText, ignoreCase = true)
        // When there is no match, the plain string comes back unchanged.
        if (start < 0) return text
        return SpannableString(text).apply {
            // Only the first match gets bold. Exclusive-exclusive means text inserted at either
            // edge of the span does not become bold.
            setSpan(StyleSpan(Typeface.BOLD), start, start + searchText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        /**
         * The values getItemViewType returns and onCreateViewHolder tests.
         */
        const val TYPE_HEADER = 0
        const val TYPE_PLACE = 1
    }
}
