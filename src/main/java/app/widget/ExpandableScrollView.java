/*
 * A NestedScrollView subclass with only the constructor that takes a context and an attribute set,
 * as used for inflation.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public final class ExpandableScrollView extends NestedScrollView {
  public ExpandableScrollView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
