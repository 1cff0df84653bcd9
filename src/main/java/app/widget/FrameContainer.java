/*
 * A FrameLayout subclass built from a context alone.
 */
package app.widget;

import android.content.Context;
import android.widget.FrameLayout;

public final class FrameContainer extends FrameLayout {
  public FrameContainer(Context context) {
    super(context);
  }
}
