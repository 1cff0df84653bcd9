/*
 * Binds no data into the overlay panel. A full invalidation is one pending bit, which
 * executeBindings clears without touching any view. Nothing is observed, so onFieldChange reports
 * no change.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ImageOverlayPanelBinding extends ImageOverlayBinding {
    /**
     * The static block maps five banner view ids to the indexes 1 to 5 in declaration order.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public ImageOverlayPanelBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layoutOverlay, View imageOverlay, ImageView overlayImage) {
        super(bindingComponent, root, layoutOverlay, imageOverlay, overlayImage);
    }

    /**
     * Setting bit 1 and requesting a rebind is the whole refresh here; the flags return to 0 on
     * the next pass.
     */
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

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(R.id.fragment_refine_all_criteria_banner_background, 1);
        viewIdIndexes.put(R.id.fragment_refine_all_criteria_banner_criteria_close, 2);
        viewIdIndexes.put(R.id.fragment_refine_all_criteria_banner_criteria_icon, 3);
        viewIdIndexes.put(R.id.fragment_refine_all_criteria_banner_criteria_title, 4);
        viewIdIndexes.put(R.id.fragment_refine_all_criteria_banner_criteria_text, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
