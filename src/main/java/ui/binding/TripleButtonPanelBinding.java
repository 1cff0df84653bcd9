/*
 * Binds no data into the three-button row. invalidateAll marks one bit, hasPendingBindings reports
 * it, and executeBindings only clears it since there is nothing to write to the views.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class TripleButtonPanelBinding extends TripleButtonBinding {
    /**
     * The static block maps three layout view ids to the indexes 1, 2 and 3 when the class loads.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public TripleButtonPanelBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, LinearLayout buttonlayout) {
        super(bindingComponent, root, firstButton, secondButton, thirdButton, buttonlayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * No value is registered, so no slot can report a change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(R.id.activity_on_boarding_apartment, 1);
        viewIdIndexes.put(R.id.activity_on_boarding_house, 2);
        viewIdIndexes.put(R.id.activity_on_boarding_all, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
