/*
 * Same submit handling for the radius field: any editor action, whatever its id or key event,
 * makes the fragment clear focus and apply, and false is returned.
 */
package app.refine;

import android.view.KeyEvent;
import android.widget.TextView;

public final class RadiusSubmitListener implements TextView.OnEditorActionListener {
    public final RefineCriteriaFragment fragment;

    public RadiusSubmitListener(RefineCriteriaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        this.fragment.clearFocusAndApply();
        return false;
    }
}
