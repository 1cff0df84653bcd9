/*
 * Forwards each scroll change in the observed view tree to the held slider's updateLabels, the
 * same call made on layout.
 */
package ui.animation;

import android.view.ViewTreeObserver;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final SliderView slider;

    public ScrollChangedListener(SliderView slider) {
        this.slider = slider;
    }

    @Override
    public final void onScrollChanged() {
        this.slider.updateLabels();
    }
}
