/*
 * On the location field's editor action, the criteria fragment clears focus and applies; returning
 * false leaves the action unconsumed, so default handling still runs.
 */
package app.refine;

import android.view.KeyEvent;
import android.widget.TextView;

public final class LocationSubmitListener implements TextView.OnEditorActionListener {
    public final RefineCriteriaFragment fragment;

    public LocationSubmitListener(RefineCriteriaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        this.fragment.clearFocusAndApply();
        return false;
    }
}
