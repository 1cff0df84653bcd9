/*
 * Touch listener that returns true for every event, so it consumes all touches on the view it is
 * attached to.
 */
package app.onboarding;

import android.view.MotionEvent;
import android.view.View;

import com.valrolio.android.views.onboarding.OnBoardingActivity;

public final class OnBoardingTouchListener implements View.OnTouchListener {

    public boolean onTouch(View view, MotionEvent motionEvent) {
        int flags = OnBoardingActivity.DEFAULT_FLAGS;
        return true;
    }
}
