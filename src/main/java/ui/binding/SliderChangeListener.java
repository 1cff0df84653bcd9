package ui.binding;

import com.google.android.material.slider.Slider;

import app.callbacks2.ActionHandler;
import ui.animation.SliderBase;
import ui.animation.ThumbListener;

/**
 * Slider listener that passes the slider's value to the callback in onThumbRemoved.
 */
public final class SliderChangeListener implements ThumbListener {

  /**
   * Receives the slider value each time a thumb is removed.
   */
  public final ActionHandler mCallback;

  /**
   * Creates SliderChangeListener with the given callback
   * @param callback the event callback
   */
  public SliderChangeListener(ActionHandler callback) {
    mCallback = callback;
  }

  @Override
  public final void onThumbAdded(SliderBase slider) {
    Slider view = (Slider) slider;
  }

  @Override
  public final void onThumbRemoved(SliderBase slider) {
    // The slider is cast to Slider, so any other SliderBase throws here. The value is boxed before
    // it goes to the callback.
    Float value = ((Slider) slider).getValue();
    mCallback.invoke(value);
  }

}
