/*
 * Binds one refine criterion to a Material chip. Assigning viewModel sets the label and checked
 * state and attaches two listeners, while checkable mirrors the chip's checked state.
 */
package app.refine

import android.content.Context
import android.util.AttributeSet
import app.listing.ui.CheckableItem
import app.listing.ui.ConvenienceCriterion
import app.listing.ui.FurnishingCriterion
import app.listing.ui.PropertyTypeCriterion
import app.listing.ui.RoomTypeCriterion
import app.listing.ui.RoomTypeRefineCriteria
import app.listing.ui.TransactionTypeRefineCriteria
import com.google.android.material.chip.Chip
import com.valrolio.android.R

/**
 * A checkable chip of the refine screen showing one criterion. Checking it keeps [checkable] in step;
 * a click lets the criterion announce its change (its reset() posts the toggle message the refine
 * view model handles).
 */
class CriteriaChipView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : Chip(requireNotNull(context), attrs, defStyleAttr) {
    var checkable: CheckableItem = CheckableItem()

    var viewModel: CheckableItem? = null
        set(value) {
            field = value
            // Each non-null assignment replaces both listeners; null keeps the previous label and
            // listeners.
            if (value == null) return
            text = label(value)
            isCheckable = true
            isChecked = value.isChecked
            // Set directly because isChecked is assigned before the new listener is attached.
            checkable.setChecked(value.isChecked)
            setOnCheckedChangeListener { _, isChecked -> checkable.setChecked(isChecked) }
            // The click handler holds the item given here, not the field, so it always acts on the
            // item that was bound when it was set.
            setOnClickListener { value.reset() }
        }

    /**
     * Branches are tested in order, and an item of none of these types shows its count. The
     * convenience labels are indexed by enum ordinal, so that array must follow the enum's order.
     */
    private fun label(item: CheckableItem): String = when (item) {
        is RoomTypeRefineCriteria -> roomLabel(item.roomTypeLabel)
        is RoomTypeCriterion -> roomLabel(item.mRoomTypeCode)
        is ConvenienceCriterion -> resources.getStringArray(R.array.refine_convenience_labels)[item.mConvenience.ordinal]
        is FurnishingCriterion -> resources.getString(if (item.mFurnished) R.string.refine_furnished else R.string.refine_unfurnished)
        is PropertyTypeCriterion -> resources.getStringArray(R.array.refine_property_type_labels)[item.propertyIndex]
        is TransactionTypeRefineCriteria -> resources.getString(
            when (item.transactionTypeId) {
                // Transaction ids other than 4 and 5 all fall back to the old-property label.
                4 -> R.string.refine_transaction_program
                5 -> R.string.refine_transaction_lifetime
                else -> R.string.refine_transaction_old
            }
        )
        else -> item.count.toString()
    }

    // The last room choice (5) stands for five or more.
    private fun roomLabel(count: Int): String =
        if (count >= 5) resources.getString(R.string.refine_room_five_or_more) else count.toString()
}
