/*
 * Mirrors range, visibility and enabled state from an Enableable onto a scroll view.
 */
package app.widget;

import android.view.View;

import app.layout2.LayoutUtils;

import fields.Enableable;
import fields.Range;

/**
 * Used by a {@link Enableable} object.
 */
public final class PlainWidgetBinder implements Enableable.Listener {
  public final ExpandableScrollView widget;

  public PlainWidgetBinder(ExpandableScrollView widget) {
    this.widget = widget;
  }

  @Override
  public final void onRangeChanged(Range r1, Range r2) {
    // No drawable is passed, unlike the checkable binders.
    LayoutUtils.bindRange(widget, null, r1, r2);
  }

  @Override
  public final void onVisibilityChanged(boolean visible) {
    // Hidden uses GONE, so the scroll view also gives up its layout space.
    int visibility = visible ? View.VISIBLE : View.GONE;
    this.widget.setVisibility(visibility);
  }

  @Override
  public final void setEnabled(boolean enabled) {
    this.widget.setEnabled(enabled);
  }
}
