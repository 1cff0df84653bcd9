/*
 * A HorizontalScrollView subclass that takes only a context when built.
 */
package app.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

public final class ScrollContainer extends HorizontalScrollView {

  public ScrollContainer(Context context) {
    super(context);

  }
}
