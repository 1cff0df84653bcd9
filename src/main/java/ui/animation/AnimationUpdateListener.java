/*
 * On each animation frame, scales every slider label to the animated fraction, fades it in, and
 * asks the slider to redraw.
 */
package ui.animation;

import android.animation.ValueAnimator;

import java.util.Iterator;

import labels.LabelDrawable;
import com.google.android.material.animation.AnimationUtils;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SliderView slider;

    public AnimationUpdateListener(SliderView slider) {
        this.slider = slider;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type fails this cast.
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();
        Iterator it = this.slider.labels.iterator();
        while (it.hasNext()) {
            LabelDrawable label = (LabelDrawable) it.next();
            label.scaleX = fraction;
            label.scaleY = fraction;
            // Alpha stays 0 until fraction 0.19, then rises linearly to 1. For example, fraction
            // 0.595 gives (0.595 - 0.19) / 0.81 = 0.5.
            label.labelAlpha = AnimationUtils.lerp(0.0f, 1.0f, 0.19f, 1.0f, fraction);
            label.invalidateSelf();
        }
        this.slider.postInvalidateOnAnimation();
    }
}
