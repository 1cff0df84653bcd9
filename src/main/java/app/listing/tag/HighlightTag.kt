/*
 * Tints and shows a listing's highlight tag by its status type, hiding the tag when the type maps
 * to no colour.
 */
package app.listing.tag

import android.content.res.ColorStateList
import android.widget.TextView
import com.valrolio.android.R
import features.listing.highlight.ItemStatusType
import ui.binding.BindingAdapters

/**
 * Shows a listing item's highlight tag in the colour of its type, as the search rows colour theirs;
 * NONE (or no type) hides the tag.
 */
fun setHighlightType(view: TextView, type: ItemStatusType?) {
    // As an expression, this when must cover every ItemStatusType plus null, so a new type won't
    // compile until it gets a colour or null.
    val color = when (type) {
        ItemStatusType.ORPI, ItemStatusType.P_LOCAL -> R.color.state_info
        ItemStatusType.SUGGESTION, ItemStatusType.PROGRAM -> R.color.text_secondary_color
        ItemStatusType.UPDATE -> R.color.state_success
        ItemStatusType.NONE, null -> null
    }
    BindingAdapters.setVisible(view, color != null)
    if (color != null) {
        view.backgroundTintList = ColorStateList.valueOf(view.context.getColor(color))
    }
}
