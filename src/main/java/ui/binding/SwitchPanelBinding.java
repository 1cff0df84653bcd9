/*
 * Binds nothing into its views. It passes a title TextView, a SwitchMaterial and a
 * NestedScrollView to SettingsBinding, and its flag methods only track whether a pass is pending.
 * invalidateAll sets bit 1 and requests a rebind, and executeBindings resets the flags to 0.
 * onFieldChange returns false because no value is registered.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.DataBindingComponent;

public final class SwitchPanelBinding extends SettingsBinding {
    /**
     * The static block maps nine layout view ids to the indexes 1 to 9 in declaration order.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    /**
     * textTitle, switchLabel and linearDescContainer go to the base constructor in that order.
     */
    public SwitchPanelBinding(DataBindingComponent bindingComponent, View root, TextView textTitle, SwitchMaterial switchLabel, NestedScrollView linearDescContainer) {
        super(bindingComponent, root, textTitle, switchLabel, linearDescContainer);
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
     * No slot is registered, so no change is reported.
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
        sparseIntArray.put(R.id.no_project_error_view, 1);
        viewIdIndexes.put(R.id.no_project_error_image, 2);
        viewIdIndexes.put(R.id.no_project_error_title, 3);
        viewIdIndexes.put(R.id.no_project_error_description, 4);
        viewIdIndexes.put(R.id.no_project_error_add_project_group, 5);
        viewIdIndexes.put(R.id.no_project_error_add_project_image, 6);
        viewIdIndexes.put(R.id.no_project_error_add_project_title, 7);
        viewIdIndexes.put(R.id.no_project_error_add_project_description, 8);
        viewIdIndexes.put(R.id.no_project_error_add_project_switch, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
