package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.layout2.LayoutUtils;

import fields.Checkable;
import fields.Range;

/**
 * A property listener which will be used by a {@link Checkable} object.
 *
 * Mirrors range, visibility, checked and enabled state onto a {@link CheckableWidget}.
 */
public final class CheckableWidgetBinder implements Checkable.Listener {
  public final CheckableWidget widget;
  public final Drawable drawable;

  public CheckableWidgetBinder(CheckableWidget widget, Drawable drawable) {
    this.widget = widget;
    this.drawable = drawable;
  }

  /**
   * Logic updating the UI depending on the state of the layout.
   *
   */
  @Override
  public final void onRangeChanged(Range old, Range range) {
    LayoutUtils.bindRange(this.widget, this.drawable, old, range);
  }

  @Override
  public final void onVisibilityChanged(boolean visible) {

    final CheckableWidget widget = this.widget;
    final int visibility = visible ? View.VISIBLE : View.GONE;
    widget.setVisibility(visibility);
  }

  @Override
  public final void setChecked(boolean checked) {
    // The internal setter is used so mirroring state from the model does not feed back as a user
    // change.
    this.widget.setCheckedInternal(checked);
  }

  @Override
  public final void setEnabled(boolean enabled) {
    this.widget.setEnabled(enabled);
  }
}
