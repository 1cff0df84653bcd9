/*
 * Forwards each global layout pass of the observed view tree to the held slider's updateLabels.
 */
package ui.animation;

import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SliderView slider;

    public GlobalLayoutListener(SliderView slider) {
        this.slider = slider;
    }

    @Override
    public final void onGlobalLayout() {
        this.slider.updateLabels();
    }
}
