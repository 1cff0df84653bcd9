/*
 * One click listener serves several screens. kind selects the branch, and target is cast to the
 * type that branch expects, so a mismatched pair throws ClassCastException on click. Kind 0 sets
 * the transaction types on the onboarding view model and moves to step two. Kind 3 reveals more
 * property type tags on the refine fragment. Any value other than 0 to 3 shows the saved search
 * snack bar from a listing view holder.
 */
package app.onboarding

import android.view.View
import app.criteria.TransactionType
import app.onboarding.state.OnBoardingStep
import app.refine.RefineCriteriaFragment
import app.search.adapters.ListingViewHolder
import app.service.ServiceLocator
import app.snackbar.SnackBarMessage
import com.valrolio.android.R
import com.valrolio.android.views.onboarding.OnBoardingActivity
import io.didomi.sdk.f2_2
import io.didomi.sdk.x0_2

/**
 * Click listener running the action selected by [kind] on the given [target].
 */
class OnBoardingClickListener constructor(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    /**
     * v may be null; it is passed unchanged to branches 1 and 2.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val viewModel = (target as OnBoardingActivity).viewModel
                // The result is the ids of the three transaction types concatenated in this order;
                // any earlier selection is replaced.
                viewModel.listingSearchCriteria.transactionTypes =
                    TransactionType.OLD.ids + TransactionType.LIFETIME.ids + TransactionType.PROGRAM.ids
                viewModel.moveToStep(OnBoardingStep.STEP_TWO)
                viewModel.updateStep()
            }
            1 -> f2_2.f(target as f2_2, v)
            2 -> x0_2.m(target as x0_2, v)
            3 -> (target as RefineCriteriaFragment).viewModel2.morePropertyTypesTagsVisible = true
            else -> {
                // Create saved search snack bar
                val viewModel = ((target as ListingViewHolder).viewModel)
                // Both texts are resolved through ServiceLocator on every click.
                val task = ServiceLocator.resolveResourceStrings().getString(R.string.crit_units_if_admin)
                val closeMessage = ServiceLocator.resolveResourceStrings().getString(R.string.saved_search_snack_bar_desc)
                // The first lambda does nothing; the second one forwards to the view model's saved
                // search action.
                val message = SnackBarMessage(
                    { },
                    closeMessage,
                    2,
                    2130970130,
                    1,
                    { viewModel.onSavedSearchSnackBarAction() },
                    1,
                    task,
                    0,
                    2130970132,
                    R.drawable.border_style_listing_details,
                    true
                )

                // Show saved search snack bar
                viewModel.savedSearch?.show(message)
            }
        }
    }
}
