/*
 * Binds no data into the two-button row. invalidateAll marks a single bit, hasPendingBindings
 * reports it, and executeBindings only clears it because there is nothing to write to the views.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class DualButtonPanelBinding extends DualButtonBinding {
    /**
     * Filled once in the static block, which maps two layout view ids to the indexes 1 and 2.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public DualButtonPanelBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, LinearLayout buttonRow) {
        super(bindingComponent, root, firstButton, secondButton, buttonRow);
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
        sparseIntArray.put(R.id.activity_on_boarding_sale, 1);
        viewIdIndexes.put(R.id.activity_on_boarding_rental, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
