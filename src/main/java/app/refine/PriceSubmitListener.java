/*
 * Treats any editor action on the price field as a request to clear focus and apply the criteria,
 * returning false so the action stays unconsumed.
 */
package app.refine;

import android.view.KeyEvent;
import android.widget.TextView;

public final class PriceSubmitListener implements TextView.OnEditorActionListener {
    public final RefineCriteriaFragment fragment;

    public PriceSubmitListener(RefineCriteriaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        this.fragment.clearFocusAndApply();
        return false;
    }
}
