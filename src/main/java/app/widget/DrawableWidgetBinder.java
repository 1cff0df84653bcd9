package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.layout2.LayoutUtils;

import fields.Checkable;
import fields.Range;

/**
 * A property listener which will be used by a {@link Checkable} object.
 *
 * Mirrors range, visibility and enabled state onto a {@link ToggleWidget}; the checked state is ignored.
 */
public final class DrawableWidgetBinder implements Checkable.Listener {
  public final ToggleWidget widget;
  public final Drawable drawable;

  /**
   * The drawable is passed to every range bind, unlike the plain binders, which pass null.
   */
  public DrawableWidgetBinder(ToggleWidget widget, Drawable drawable) {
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

    final ToggleWidget widget = this.widget;
    // Hidden means GONE, so the widget takes no layout space.
    final int visibility = visible ? View.VISIBLE : View.GONE;
    widget.setVisibility(visibility);
  }

  /**
   * Deliberately empty: this widget has no checked state to mirror.
   */
  @Override
  public final void setChecked(boolean checked) {
  }

  @Override
  public final void setEnabled(boolean enabled) {
    this.widget.setEnabled(enabled);
  }
}
