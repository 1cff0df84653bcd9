/*
 * Fills one ConstraintSet for a Context, converting dp values from layout specs into pixels.
 * connectHorizontal and resetConstraints create connections. applyMargins, applyBias and
 * applySizeConstraints write margins, bias values and size fields for a view id from Margins,
 * Alignment and Dimensions specs, and each does nothing when its spec is null. applyBias calls
 * resetConstraints first, so a view given an alignment ends up tied to the parent on all four
 * sides.
 */
package app.layout2;

import static app.layout2.DisplayUtils.dpToPx;
import static app.layout2.DisplayUtils.getScreenHeight;
import static app.layout2.DisplayUtils.getScreenWidth;

import layoutspec.Alignment;
import layoutspec.ConstrainedDimensions;
import layoutspec.Dimensions;
import layoutspec.Margins;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class ConstraintSetHelper {
  public final ConstraintSet constraintSet =  new ConstraintSet();
  public final Context context;

  public ConstraintSetHelper(Context context) {
    this.context = context;
  }

  /**
   * In ConstraintSet an id of 0 is the parent. A target of 0 ties the view to the parent's
   * matching side, and any other target ties it to that view's facing side, with the neighbour
   * connected back to the view. Example: view 5 with start 0 and end 7 links 5's left to the
   * parent's left, 5's right to 7's left, and 7's left to 5's right.
   */
  public final void connectHorizontal(
      int view,
      int startTarget,
      int endTarget,
      int leftMargin,
      int rightMargin
  ) {
    int leftSide = (startTarget == 0)
        ? ConstraintSet.LEFT
        : ConstraintSet.RIGHT;
    // Margins are in dp and truncated to whole pixels: 3 dp at density 2.625 gives 7.875, stored
    // as 7.
    constraintSet.connect(
        view,
        ConstraintSet.LEFT,
        startTarget,
        leftSide,
        (int)
            dpToPx(context, leftMargin)
    );

    int rightSide = (endTarget == 0)
        ? ConstraintSet.RIGHT
        : ConstraintSet.LEFT;
    constraintSet.connect(
        view,
        ConstraintSet.RIGHT,
        endTarget,
        rightSide,
        (int) dpToPx(context, rightMargin)
    );

    if (startTarget != 0) {
      constraintSet.connect(
          startTarget,
          ConstraintSet.RIGHT,
          view,
          ConstraintSet.LEFT,
          0
      );
    }
    if (endTarget != 0) {
      constraintSet.connect(
          endTarget,
          ConstraintSet.LEFT,
          view,
          ConstraintSet.RIGHT,
          0
      );
    }
  }

  /**
   * Ties all four sides of the view to the same sides of the parent, id 0, with no margin.
   */
  public final void resetConstraints(int view) {
    constraintSet.connect(
        view, ConstraintSet.LEFT,
        0,
        ConstraintSet.LEFT,
        0
    );
    constraintSet.connect(
        view, ConstraintSet.RIGHT,
        0,
        ConstraintSet.RIGHT,
        0
    );
    constraintSet.connect(
        view, ConstraintSet.TOP,
        0,
        ConstraintSet.TOP,
        0
    );
    constraintSet.connect(
        view, ConstraintSet.BOTTOM,
        0,
        ConstraintSet.BOTTOM,
        0
    );
  }

  /**
   * Margins are set on START and END, not on the LEFT and RIGHT sides that connectHorizontal uses,
   * and each dp value is truncated to whole pixels.
   */
  public final void applyMargins(final Margins margins, final int viewId) {
    if (margins != null) {
      constraintSet.r(
          viewId, ConstraintSet.TOP,
          (int) dpToPx(context, margins.top)
      );
      constraintSet.r(
          viewId, ConstraintSet.BOTTOM,
          (int) dpToPx(context, margins.bottom)
      );
      constraintSet.r(
          viewId, ConstraintSet.START,
          (int) dpToPx(context, margins.start)
      );
      constraintSet.r(
          viewId, ConstraintSet.END,
          (int) dpToPx(context, margins.end)
      );
    }
  }

  public final void applyBias(final Alignment bias, int viewId) {
    if (bias != null) {
      resetConstraints(viewId);
      // The horizontal switch branches on what r_2.a returns for the alignment, not on its
      // ordinal. Results 0, 1 and 2 give 0.0, 1.0 and 0.5, and any other result leaves x
      // unchanged.
      switch (androidx.datastore.preferences.protobuf.r_2.a(bias.horizontal)) {
        case 1:
          constraintSet.j(viewId).e.x = 1.0f;
          break;

        case 2:
          constraintSet.j(viewId).e.x = 0.5f;
          break;

        case 0:
          constraintSet.j(viewId).e.x = 0.0f;
          break;
      }

      // Vertical alignment branches on its ordinal directly, with the same mapping: 0 gives 0.0, 1
      // gives 1.0 and 2 gives 0.5.
      switch (bias.vertical.ordinal()) {
        case 0:
          constraintSet.j(viewId).e.y = 0.0f;
          break;

        case 1:
          constraintSet.j(viewId).e.y = 1.0f;
          break;

        case 2:
          constraintSet.j(viewId).e.y = 0.5f;
          break;
      }
    }
  }

  public final void applySizeConstraints(final Dimensions mSize, final boolean isMargin, final int viewId) {
    if (mSize != null) {
      // Min and max bounds are read only when the spec is a ConstrainedDimensions; a plain
      // Dimensions sets only the fields taken from width and height.
      if (mSize instanceof ConstrainedDimensions) {
        ConstrainedDimensions mSize2 = (ConstrainedDimensions) mSize;
        if (mSize2.minWidth != null) {
          switch (mSize2.minWidth.type.ordinal()) {
            case 0:
              // A percent bound is a fraction of the screen width, with isMargin passed as
              // getScreenWidth's fullScreen flag: 0.5 on a screen 1080 px wide gives 540.
              constraintSet.j(viewId).e.c0 =
                  (int) (mSize2.minWidth.percent() * getScreenWidth(isMargin, context));
              break;
              
            case 1:
              constraintSet.j(viewId).e.c0 = (int) dpToPx(context, mSize2.minWidth.dp());
              break;
          }
        }
        if (mSize2.maxWidth != null) {
          switch (mSize2.maxWidth.type.ordinal()) {
            case 0:
              constraintSet.j(viewId).e.a0 =
                  (int) (mSize2.maxWidth.percent() * getScreenWidth(isMargin, context));
              break;

            case 1:
              constraintSet.j(viewId).e.a0 = (int) dpToPx(context, mSize2.maxWidth.dp());
              break;
          }
        }
      }
      // Width ordinal 0 stores WRAP_CONTENT, 2 stores the dp size in pixels and 1 is a percent;
      // other ordinals leave the field unchanged.
      switch (mSize.width.type.ordinal()) {
        case 0:
          constraintSet.j(viewId).e.c = ConstraintLayout.LayoutParams.WRAP_CONTENT;
          break;

        case 2:
          constraintSet.j(viewId).e.c = (int) dpToPx(context, mSize.width.dp());
          break;
          
        case 1:
          // A 100% width stores 0, which equals ConstraintLayout's MATCH_CONSTRAINT. Any other
          // percent goes to e0 as the raw fraction.
          if (mSize.width.percent() == 1.0f) {
            constraintSet.j(viewId).e.c = 0;
          } else {
            constraintSet.j(viewId).e.e0 = mSize.width.percent();
          }
          break;
      }
    }
    // Height handling repeats the width steps, with the screen height in place of the screen
    // width.
    if (mSize != null) {
      if (mSize instanceof ConstrainedDimensions) {
        ConstrainedDimensions mSize2 = (ConstrainedDimensions) mSize;
        if (mSize2.minHeight != null) {
          switch (mSize2.minHeight.type.ordinal()) {
            case 0:
              constraintSet.j(viewId).e.d0 =
                  (int) (mSize2.minHeight.percent() * getScreenHeight(isMargin, context));
              break;
            
            case 1:
              constraintSet.j(viewId).e.d0 = (int) dpToPx(context, mSize2.minHeight.dp());
              break;
          }
        }
        if (mSize2.maxHeight != null) {
          switch (mSize2.maxHeight.type.ordinal()) {
            case 0:
              constraintSet.j(viewId).e.b0 =
                  (int) (mSize2.maxHeight.percent() * getScreenHeight(isMargin, context));
              break;

            case 1:
              constraintSet.j(viewId).e.b0 = (int) dpToPx(context, mSize2.maxHeight.dp());
              break;
          }
        }
      }
      switch (mSize.height.type.ordinal()) {
        case 2:
          constraintSet.j(viewId).e.d = (int) dpToPx(context, mSize.height.dp());
          break;

        case 0:
          constraintSet.j(viewId).e.d = ConstraintLayout.LayoutParams.WRAP_CONTENT;
          break;

        case 1:
          if (
              mSize.height.percent()
                  == 1.0f
          ) {
            constraintSet.j(viewId).e.d = 0;
          } else {
            constraintSet.j(viewId).e.f0 = mSize.height.percent();
          }
          break;
      }
    }
  }
}
