/*
 * Concrete button bar binding with no variables or bound expressions. Its only state is a
 * dirty-flag word: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it. All three touch that word under the object's lock, so a rebind request from another thread
 * cannot interleave with the clearing.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ButtonBarFullBinding extends ButtonBarBinding {
    /**
     * Maps layout view ids to slots 1 to 4 of the mapped-view array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.search_listings_no_results_icon, 1);
        sViewsWithIds.put(R.id.search_listings_no_results_title, 2);
        sViewsWithIds.put(R.id.search_listings_no_results_subtitle, 3);
        sViewsWithIds.put(R.id.search_listings_no_results_refine, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so every change report is ignored.
        return false;
    }

    public ButtonBarFullBinding(DataBindingComponent bindingComponent, View root,
                                ConstraintLayout buttonBarLayout, Button buttonBarAction) {
        super(bindingComponent, root, buttonBarLayout, buttonBarAction);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
