/*
 * Deferred action picked by type: it either resets a refine fragment's location field and its
 * container visibility, or invokes a stored no-argument function.
 */
package app.refine;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import com.valrolio.android.views.refine.RefineLocationFragment;

/**
 * Type 0 expects a RefineLocationFragment. Every other type expects target to be a Function0.
 */
public final class ClearTextRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ClearTextRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                RefineLocationFragment refineLocationFragment = (RefineLocationFragment) target;
                AppCompatEditText editText = refineLocationFragment.getEditText();
                Editable text = editText.getText();
                // getText() may return null, so the buffer is cleared only when present;
                // setText("") then empties the field either way.
                if (text != null) {
                    text.clear();
                }
                editText.setText("");
                // 0 and 8 are View.VISIBLE and View.GONE, passed in that order to the fragment's
                // visibility setter.
                refineLocationFragment.setContainersVisibility(0, 8);
                return;
            default:
                ((kotlin.jvm.functions.Function0<?>) target).invoke();
                return;
        }
    }
}
