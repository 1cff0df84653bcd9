/*
 * A static-only holder with a private constructor; the flag is passed to any View, not just text
 * views.
 */
package adapters;

import android.view.View;

/**
 * Binding adapter that enables or disables a text view.
 */
public final class TextBindings {

    private TextBindings() {
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
