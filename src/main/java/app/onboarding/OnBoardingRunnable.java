/*
 * Runnable whose kind chooses the work: kind 0 refreshes an OnBoardingActivity's layout and then
 * restores its horizontal scroll from the view model, while any other kind passes the activity to
 * ba_2.c.
 */
package app.onboarding;

import android.app.Activity;

import com.valrolio.android.views.onboarding.OnBoardingActivity;

import io.didomi.sdk.ba_2;

import onboardingmodel.OnBoardingViewModel;

public final class OnBoardingRunnable implements Runnable {

    public final int kind;

    public final Activity activity;

    public OnBoardingRunnable(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public final void run() {
        Activity activity = this.activity;
        switch(this.kind) {
            case 0:
                int flags = OnBoardingActivity.DEFAULT_FLAGS;
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) activity;
                onBoardingActivity.refreshLayout();
                // scrollPosition is applied as the x offset, with y fixed at 0; kind 0 needs an
                // OnBoardingActivity, or the cast throws.
                onBoardingActivity.getScrollView().scrollTo(((OnBoardingViewModel) onBoardingActivity.getViewModel()).scrollPosition, 0);
                return;
            default:
                ba_2.c(activity);
                return;
        }
    }
}
