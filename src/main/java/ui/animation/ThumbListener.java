/*
 * Declares callbacks for a thumb being added to or removed from a slider.
 */
package ui.animation;

public interface ThumbListener<S> {
    void onThumbAdded(SliderView slider);

    void onThumbRemoved(SliderView slider);
}
