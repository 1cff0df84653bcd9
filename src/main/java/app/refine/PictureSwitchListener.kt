/*
 * Records the picture-only choice in two places before revalidating.
 */
package app.refine

import android.widget.CompoundButton

/**
 * The picture-only switch: its state goes to the view model and its criteria, then the search is
 * validated again (the live count follows).
 */
class PictureSwitchListener(val fragment: RefineCriteriaFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.isPictureOnlyActivated = isChecked
        viewModel.listingSearchCriteria.isPictureOnly = isChecked
        // Runs last, so the validation reads the switch's new state in both fields.
        viewModel.validateSearch()
    }
}
