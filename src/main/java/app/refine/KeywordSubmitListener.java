/*
 * Handles the keyword field's editor action by having the refine criteria fragment clear focus and
 * apply, then returns false so the event is not marked consumed.
 */
package app.refine;

import android.view.KeyEvent;
import android.widget.TextView;

public final class KeywordSubmitListener implements TextView.OnEditorActionListener {
    public final RefineCriteriaFragment fragment;

    public KeywordSubmitListener(RefineCriteriaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        this.fragment.clearFocusAndApply();
        return false;
    }
}
