/*
 * Animation listener for OnBoardingActivity that reacts only when an animation ends, by clearing
 * the animation from the activity's animated view; start and repeat do nothing.
 */
package app.onboarding;

import android.view.animation.Animation;

import com.valrolio.android.views.onboarding.OnBoardingActivity;

public final class OnBoardingAnimationListener implements Animation.AnimationListener {

    public final OnBoardingActivity activity;

    public OnBoardingAnimationListener(OnBoardingActivity onBoardingActivity) {
        this.activity = onBoardingActivity;
    }

    public final void onAnimationEnd(Animation animation) {
        int flags = OnBoardingActivity.DEFAULT_FLAGS;
        // Detaches the finished animation, so the view no longer holds it.
        this.activity.getAnimatedView().clearAnimation();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
