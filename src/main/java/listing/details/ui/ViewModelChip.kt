/*
 * Chip that renders a listing advantage state: assigning viewModel sets the label and, only when
 * the advantage applies, the chip icon and its tint.
 */
package listing.details.ui

import android.content.Context
import android.util.AttributeSet
import app.listing.detail.ListingAdvantageState
import com.google.android.material.chip.Chip
import com.valrolio.android.R

class ViewModelChip(

    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int

) : Chip(context, attrs, defStyleAttr) {

    var viewModel: ListingAdvantageState? = null
        internal set(value)
        {
            // Null is rejected here with NullPointerException, though the property type allows it.
            field = value!!

            text = value.advantageType.label(value.listing, resources)

            if (value.hasAdvantage)
            {
                //Only show and tint the icon if the advantage applies.
                setChipIconResource(value.advantageValue)
                setChipIconTintResource(R.color.shark)
            }
        }
}
