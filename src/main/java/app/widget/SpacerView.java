/*
 * A plain View subclass constructed from a context only.
 */
package app.widget;

import android.content.Context;
import android.view.View;

public final class SpacerView extends View {
  public SpacerView(Context context) {
    super(context);
  }
}
