/*
 * Mutable touch state; range start and end and index all begin at -1, and the three flags begin
 * false.
 */
package ui.view;

public final class TouchState {
   public final ScrollOptions.ScrollRange range;
   public int index;
   public boolean pressed;
   public boolean selected;
   public boolean dragging;

   public TouchState() {
      ScrollOptions.ScrollRange range = new ScrollOptions.ScrollRange();
      range.start = -1;
      range.end = -1;
      this.range = range;
      this.index = -1;
   }
}
