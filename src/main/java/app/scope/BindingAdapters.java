/*
 * Static holder for the visibility adapter; the private constructor keeps it from being
 * instantiated.
 */
package app.scope;

import android.view.View;

/**
 * Binding adapter that shows a view or hides it with GONE, which also frees its layout space.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
