/*
 * Binds one property type criterion to a checkable chip.
 */
package app.refine

import android.content.Context
import app.listing.ui.PropertyTypeCriterion
import com.google.android.material.chip.Chip
import com.valrolio.android.R

/**
 * A main property type choice of the refine screen (house, apartment). A click lets the criterion
 * announce its change (PropertyTypesChanged), which the refine view model toggles.
 */
class PropertyTypeChip(context: Context) : Chip(context) {
    /**
     * The initial value is written to the field without running the setter, so the chip has no
     * text and no click listener until a value is assigned.
     */
    var viewModel: PropertyTypeCriterion = PropertyTypeCriterion()
        set(value) {
            field = value
            text = resources.getStringArray(R.array.refine_property_type_labels)[value.propertyIndex]
            isCheckable = true
            isChecked = value.isChecked
            setOnClickListener { value.reset() }
        }
}
