/*
 * Listens for ValueAnimator duration scale changes and copies each new scale into the owning
 * AnimationHandler's durationScale.
 */
package animation;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationHandler.DurationScaleHolder holder;

    public DurationScaleListener(AnimationHandler.DurationScaleHolder durationScaleHolder) {
        this.holder = durationScaleHolder;
    }

    @Override
    public final void onChanged(float f) {
        this.holder.handler.durationScale = f;
    }
}
