/*
 * Reacts to global layout passes in one of two ways chosen by kind. Kind 0 resizes a
 * KeyboardResizeHelper's content to the visible window area. Any other kind shows or hides a
 * RefineCriteriaFragment's search button based on the container's size and position.
 */
package app.layout2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import dispatch.DispatchRunnable;

import app.refine.RefineCriteriaFragment;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {

        final Integer minY;
        final Integer topY;

        switch (this.kind) {

            case 0: {

                final KeyboardResizeHelper helper = (KeyboardResizeHelper) target;

                final Rect rect = new Rect();
                View it = helper.contentView;
                it.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;

                // Skipping unchanged heights stops each pass from requesting a new layout, since
                // requestLayout itself leads to further global layouts.
                if (visibleHeight == helper.lastVisibleHeight) {
                    return;
                }

                int rootHeight = it.getRootView().getHeight();
                int diff = rootHeight - visibleHeight;

                // more than a quarter of the screen hidden: the soft keyboard is shown
                if (diff > rootHeight / 4) {
                    // rootHeight - diff equals the visible height. Root 2000 with visible 1200
                    // gives a diff of 800, above 500, so height becomes 1200; visible 1900 gives a
                    // diff of 100 and height 2000.
                    helper.layoutParams.height = rootHeight - diff;
                } else {
                    helper.layoutParams.height = rootHeight;
                }

                it.requestLayout();
                helper.lastVisibleHeight = visibleHeight;
                return;
            }

            default: {

                final RefineCriteriaFragment criteriaFragment = (RefineCriteriaFragment) target;

                final View containerView = criteriaFragment.containerView;

                if (containerView != null) {
                    minY = containerView.getHeight();
                } else {
                    minY = null;
                }

                if (minY != null) {
                    // Example: selectedIndex 900 and container height 400 give offset 500. With a
                    // container top of 600 a DispatchRunnable is posted, and with a top of 300 the
                    // button is hidden.
                    final int offset = criteriaFragment.selectedIndex - minY;
                    final View container = criteriaFragment.containerView;
                    if (container != null) {
                        topY = container.getTop();
                    } else {
                        topY = null;
                    }
                    if (criteriaFragment.getContext() != null && topY != null) {
                        if (offset <= topY) {
                            criteriaFragment.getSearchButton()
                                    .post(new DispatchRunnable(5, criteriaFragment));
                        } else {
                            // 8 is View.GONE, so the hidden button takes no layout space.
                            criteriaFragment.getSearchButton().setVisibility(8);
                        }
                    }
                }
                return;
            }
        }
    }
}
