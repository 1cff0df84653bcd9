/*
 * Binds no data into the profile card layout. Its only state is one dirty bit, set by
 * invalidateAll and cleared by executeBindings; it has no observed values or variables.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ProfileCardPanelBinding extends ProfileCardBinding {
    /**
     * The static block maps three layout view ids to the indexes 1 to 3 when the class loads.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public ProfileCardPanelBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView imageView, TextView titleView, ConstraintLayout contentLayout) {
        super(bindingComponent, root, rootLayout, imageView, titleView, contentLayout);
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing bound, a pass only clears the pending bit, so hasPendingBindings returns false
     * again.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(R.id.checkable_icon_view_container, 1);
        viewIdIndexes.put(R.id.checkable_icon_view_icon, 2);
        viewIdIndexes.put(R.id.checkable_icon_view_label, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
