/*
 * Two-argument function selected by kind: kind 0 fills a dialog view for the owning fragment and
 * returns Unit, while other kinds search text for delimiter strings.
 */
package listing.details.ui

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valrolio.android.R
import app.integration.ActionClickListener
import app.service.ServiceLocator

class DialogOrSearchInvoker(val kind: Int, val data: Any) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, obj: Any?): Any? {
        return if (kind == 0) {
            val view = first as View
            view.findViewById<ImageView>(R.id.reportListing).setOnClickListener(
                ActionClickListener(
                    4,
                    obj as AlertDialog
                )
            )
            // The label follows the view model's favorite state.
            view.findViewById<TextView>(R.id.addToFavorite).setText(
                if ((data as ListingDetailsFragment).viewModel2.isFavorite) ServiceLocator.resolveResourceStrings()
                    .getString(R.string.remove_from_favorite_short) else ServiceLocator.resolveResourceStrings()
                    .getString(R.string.add_to_favorites_short)
            )
            Unit
        } else {
            // Next delimiter at or after the given index, as its position and length
            val charSequence = first as CharSequence
            // At one position the earlier collection entry wins: "a,b;c" with [",", ";"] from
            // index 2 finds ";" at 3 and gives (3, 1), and no match gives null.
            charSequence.findAnyOf(data as Collection<String>, obj as Int, false)
                ?.let { Pair(it.first, it.second.length) }
        }
    }
}
