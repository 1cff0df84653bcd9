/*
 * Binds no data into the image row. invalidateAll sets one bit, hasPendingBindings stays true
 * until the next executeBindings, and that pass only clears the bit because there are no values to
 * write.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ImageCardBinding extends ImageRowBinding {
    /**
     * The static block maps three layout view ids to the indexes 1, 2 and 3 when the class loads.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public ImageCardBinding(DataBindingComponent bindingComponent, View root, ImageView image, ConstraintLayout rootLayout) {
        super(bindingComponent, root, image, rootLayout);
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
     * Nothing is registered, so every change report returns false.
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
        sparseIntArray.put(R.id.project_created_close_button, 1);
        viewIdIndexes.put(R.id.project_created_image, 2);
        viewIdIndexes.put(R.id.project_created_message, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
