/*
 * Single OnClickListener serving several unrelated handlers: kind selects a branch in onClick and
 * target is cast to whatever that branch expects, so a kind paired with a target of another type
 * fails with ClassCastException only when the view is clicked.
 */
package app.search.listings;

import android.app.AlertDialog;
import android.view.View;

import com.valrolio.android.views.onboarding.OnBoardingActivity;

import onboarding.OnBoardingStep;
import onboarding.OnBoardingViewModel;

import io.didomi.sdk.x0_2;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * 0, 1 and 2 have their own branches; every other value, negative ones included, goes to the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: do_0(target, view); break;
            case 1: do_1(target, view); break;
            case 2: do_2(target, view); break;
            default: do_default(target, view);
        }
    }

    // --- Bodies of the 4 specialized variants ---

    /** kind = 0: dismiss dialog. */
    private void do_0(Object target, View view) {
        int defaultValue = BaseSearchListingsView.DEFAULT_VALUE;
        ((AlertDialog) target).dismiss();
    }

    /** kind = 1: moves the onboarding to step four. */
    private void do_1(Object target, View view) {
        int defaultFlags = OnBoardingActivity.DEFAULT_FLAGS;
        OnBoardingViewModel viewModel = ((OnBoardingActivity) target).getViewModel();
        // The step has to be set before applyStep runs, since applyStep takes no arguments.
        viewModel.setStep(OnBoardingStep.STEP_FOUR);
        viewModel.applyStep();
    }

    /** kind = 2: forwards the click to the CTV notice. */
    private void do_2(Object target, View view) {
        io.didomi.sdk.notice.ctv.a_2.g((io.didomi.sdk.notice.ctv.a_2) target, view);
    }

    /** kind = 3 (default): forwards the click to io.didomi.sdk.x0_2.g. */
    private void do_default(Object target, View view) {
        x0_2.g((x0_2) target, view);
    }
}
