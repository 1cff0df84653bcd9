/*
 * Handles view clicks by running one action, chosen by kind, on a target cast to the type that
 * action needs. Kinds outside 0 to 5 do nothing.
 */
package app.consent

import android.app.AlertDialog
import android.view.View
import com.valrolio.android.views.onboarding.OnBoardingActivity
import io.didomi.sdk.NoticeView
import io.didomi.sdk.notice.ctv.CtvNoticeView
import app.search.listings.BaseSearchListingsView
import onboardingflow.OnBoardingStep
import app.service.SearchListingsViewModel
import transaction.TransactionType

/**
 * Dispatcher de onClick partagé. Variants :
 *  0 → ConsentFragment : finish()
 *  1 → BaseSearchListingsView : hideAllStates + refreshSearch
 *  2 → OnBoardingActivity : sélection location + passage à l'étape deux
 *  3 → NoticeView.handleClick
 *  4 → CtvNoticeView.handleClick
 *  5 → AlertDialog.dismiss
 *  autres → aucun effet
 */
class ViewClickRouter(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * The clicked view is only passed on to the two notice-view handlers.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ConsentFragment).requireActivity().finish()
            1 -> {
                val view = target as BaseSearchListingsView
                view.hideAllStates()
                (view.getViewModel() as SearchListingsViewModel?)?.refreshSearch()
            }
            // The rent transaction type is stored before moving to step two, and refreshStep runs
            // after goToStep, so the refreshed step already sees the new choice.
            2 -> {
                val activity = target as OnBoardingActivity
                val viewModel = activity.viewModel
                viewModel.transactionType.set(TransactionType.RENT.apiValue)
                viewModel.goToStep(OnBoardingStep.STEP_TWO)
                viewModel.refreshStep()
            }
            3 -> NoticeView.handleClick(target as NoticeView, v)
            4 -> CtvNoticeView.handleClick(target as CtvNoticeView, v)
            5 -> (target as AlertDialog).dismiss()
            else -> Unit
        }
    }
}
