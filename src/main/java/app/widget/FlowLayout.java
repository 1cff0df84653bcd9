package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lays out its children in centered lines, wrapping when a line is full.
 */
public final class FlowLayout extends ViewGroup {

  public int itemSpacing;
  public int lineSpacing;
  public int maxItemsPerLine;

  /**
   * Spacing and item limit start at 0; a maxItemsPerLine of 0 puts every child on its own line
   * while measuring.
   */
  public FlowLayout(Context context, AttributeSet attributeSet, int defAttrStyleRes) {
    super(context, attributeSet, defAttrStyleRes);
  }

  /**
   * Lays out a single line of views.
   *
   * @param views      Views to be laid out in the line.
   * @param lineWidth  Actual width of the line.
   * @param top        Top offset of the line.
   */
  public final void layoutLine(ArrayList<View> views, int lineWidth, int top) {
    // n views have n - 1 gaps, e.g. 3 views with spacing 8 give 16.
    var totalSpacing = (views.size() - 1) * this.itemSpacing;
    var itemWidth = 0;

    for (View view : views) {
      itemWidth += view.getMeasuredWidth();
    }

    // Centers the line: width 300 with 200 of items and spacing leaves 50 on each side. Content
    // wider than the line gives a negative left.
    var left = (lineWidth - (itemWidth + totalSpacing)) / 2;

    for (View view : views) {
      view.layout(
              left,
              top,
              left + view.getMeasuredWidth(),
              top + view.getMeasuredHeight()
      );

      left += view.getMeasuredWidth() + this.itemSpacing;
    }
  }

  /**
   * Returns the spacing between items in a line.
   *
   * @return Item spacing in pixels.
   */
  public final int getItemSpacing() {
    return this.itemSpacing;
  }

  /**
   * Returns the spacing between lines.
   *
   * @return Line spacing in pixels.
   */
  public final int getLineSpacing() {
    return this.lineSpacing;
  }

  /**
   * Returns the maximum number of items per line.
   *
   * @return Maximum items per line.
   */
  public final int getMaxItemsPerLine() {
    return this.maxItemsPerLine;
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    // The line width is the measured width, with no padding subtracted.
    var availableWidth = getMeasuredWidth();
    final var views = new ArrayList<View>();
    var childCount = getChildCount();
    var currentWidth = 0;
    var top = 0;
    var lineHeight = 0;
    var lineView = 0;

    while (true) {
      View view;

      // After the last child, any pending line is laid out before returning.
      if (lineView < childCount) {
        view = getChildAt(lineView);
      } else {
        if (!views.isEmpty()) {
          layoutLine(views, availableWidth, top);
        }

        return;
      }

      var viewWidth = view.getMeasuredWidth();
      var viewHeight = view.getMeasuredHeight();
      var tempWidth = currentWidth + viewWidth + (views.isEmpty() ? 0 : this.itemSpacing);

      // The layout pass wraps on width and on maxItemsPerLine, so lines match those measured.
      if (views.size() >= this.maxItemsPerLine || tempWidth > availableWidth) {
        layoutLine(views, availableWidth, top);

        top += lineHeight + this.lineSpacing;
        views.clear();

        currentWidth = 0;
        lineHeight = 0;
      }

      views.add(view);
      currentWidth += viewWidth + (views.size() > 1 ? this.itemSpacing : 0);
      lineHeight = Math.max(lineHeight, viewHeight);
      ++lineView;
    }
  }

  @Override
  public final void onMeasure(int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
    var parentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
    var childCount = getChildCount();
    var totalHeight = 0;
    var maxHeightInLine = 0;
    var lineItemCount = 0;
    var lineWidth = 0;

    for (int i = 0; i < childCount; i++) {
      var child = getChildAt(i);

      // Children are measured unconstrained, so one wider than the parent still gets its full
      // width and overflows.
      child.measure(
              MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
              MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
      );

      // Wraps when the line already holds the maximum number of items or the next child plus
      // spacing would overflow the width.
      if (lineItemCount >= this.maxItemsPerLine || lineWidth + child.getMeasuredWidth() + (lineItemCount > 0 ? this.itemSpacing : 0) > parentWidth) {
        // For the first child, lineItemCount is 0, so only a max of 0 or an overflowing child adds
        // a leading line spacing with zero height.
        totalHeight += maxHeightInLine + this.lineSpacing;

        lineWidth = child.getMeasuredWidth();
        maxHeightInLine = child.getMeasuredHeight();
        lineItemCount = 1;
      } else {
        lineWidth += child.getMeasuredWidth() + (lineItemCount > 0 ? this.itemSpacing : 0);
        maxHeightInLine = Math.max(maxHeightInLine, child.getMeasuredHeight()); // Track max height in the current line
        lineItemCount++;
      }
    }

    // The last line is not added inside the loop, so its height is added here.
    var measuredHeight = totalHeight + maxHeightInLine;
    // Takes the full parent width; height follows the parent spec's mode.
    setMeasuredDimension(parentWidth, resolveSize(measuredHeight, parentHeightMeasureSpec));
  }

  /**
   * Sets the spacing between items in a line.
   *
   * @param itemSpacing Item spacing in pixels.
   */
  public final void setItemSpacing(int itemSpacing) {
    this.itemSpacing = itemSpacing;
  }

  /**
   * Sets the spacing between lines.
   *
   * @param lineSpacing Line spacing in pixels.
   */
  public final void setLineSpacing(int lineSpacing) {
    this.lineSpacing = lineSpacing;
  }

  /**
   * Sets the maximum number of items per line.
   *
   * @param maxItemsPerLine Maximum items per line.
   */
  public final void setMaxItemsPerLine(int maxItemsPerLine) {
    this.maxItemsPerLine = maxItemsPerLine;
  }
}
