/*
 * Concrete binding for the ImageButton layout. executeBindings takes and clears the dirty bits
 * under the lock, and if bit 0 or 1 was set it removes the button's click listener. invalidateAll
 * sets bit 1 and requests a rebind, and no variables or field changes are accepted.
 */
package app.ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

public final class ImageButtonBindingImpl extends ImageButtonBindingBase {

    /**
     * Static map from view ids to their binding indexes 2 to 5, filled once in the static block.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_rating, 2);
        sparseIntArray.put(R.id.rating_bar, 3);
        sparseIntArray.put(R.id.scale_start_label, 4);
        sparseIntArray.put(R.id.scale_end_label, 5);
    }

    public ImageButtonBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ImageButton imageButton) {
        super(dataBindingComponent, view, imageButton);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The mask 3 covers bits 0 and 1. The value 2 from invalidateAll falls inside it, so every
        // full rebind clears the listener.
        if ((3 & dirty) != 0) {
            this.closeButton.setOnClickListener(null);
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
