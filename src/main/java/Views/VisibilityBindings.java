/*
 * Only Boolean.TRUE gives VISIBLE, so a missing value collapses the view and frees its layout
 * space rather than leaving a blank.
 */
package Views;

import android.view.View;

/**
 * Binding adapter that shows a view or hides it with GONE.
 */
public final class VisibilityBindings {

    private VisibilityBindings() {
    }

    /**
     * Null or false hides the view.
     */
    public static void setVisibility(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }
}
