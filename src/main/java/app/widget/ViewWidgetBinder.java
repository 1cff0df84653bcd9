/*
 * Mirrors range, visibility and enabled state from an Enableable onto a horizontal scroll
 * container.
 */
package app.widget;

import android.view.View;

import app.layout2.LayoutUtils;

import fields.Enableable;
import fields.Range;

/**
 * Used by a {@link Enableable} object.
 */
public final class ViewWidgetBinder implements Enableable.Listener {
  public final ScrollContainer widget;

  public ViewWidgetBinder(ScrollContainer widget) {
    this.widget = widget;
  }

  @Override
  public final void onRangeChanged(Range r1, Range r2) {
    // The range change is bound with no drawable.
    LayoutUtils.bindRange(widget, null, r1, r2);
  }

  @Override
  public final void onVisibilityChanged(boolean visible) {

    final ScrollContainer widget = this.widget;
    // GONE rather than INVISIBLE, so a hidden container takes no space in layout.
    final int visibility = visible ? View.VISIBLE : View.GONE;
    widget.setVisibility(visibility);
  }

  @Override
  public final void setEnabled(boolean enabled) {
    this.widget.setEnabled(enabled);
  }
}
