/*
 * Concrete loading-button binding. onFieldChange sets dirty bit 0 when local field 0 reports field
 * id 0. executeBindings then enables the button and turns off the loading state whenever bit 0 or
 * 1 was dirty.
 */
package app.ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixroro.gslwidget.button.LoadingMaterialButton;

public final class LoadingButtonBindingImpl extends LoadingButtonBindingBase {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dialog_title, 3);
        sparseIntArray.put(R.id.dialog_message, 4);
    }

    public LoadingButtonBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView firstText, Button button, LoadingMaterialButton loadingButton, TextView secondText) {
        super(dataBindingComponent, view, firstText, button, loadingButton, secondText);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long changed = dirty & 3;
        boolean hasChanges = changed != 0;
        if (changed != 0) {
            // hasChanges is true on every path into this branch, so the button is always enabled
            // here. For example, after invalidateAll, dirty is 2, and 2 & 3 is 2.
            this.button.setEnabled(hasChanges);
            this.loadingButton.setIsLoading(false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // The cast throws ClassCastException if the object for local field 0 is not LiveData. Its
        // value is not read here.
        androidx.lifecycle.LiveData observableValue = (androidx.lifecycle.LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
