package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Static binding for ImageRowBinding; it only tracks one pending-refresh bit.
 */
public final class ImageCardBinding extends ImageRowBinding {
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public ImageCardBinding(DataBindingComponent bindingComponent, View root, ImageView image, ConstraintLayout rootLayout) {
        super(bindingComponent, root, image, rootLayout);
    }

    @Override
    public final void m() {
        synchronized (this) {
            // The single flag bit requests a full refresh.
            this.dirtyFlags = 1L;
        }
        u();
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // There are no observed fields, so change notifications are ignored.
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        // View-id-to-slot map; ids are taken as they stand.
        sparseIntArray.put(2131362936, 1);
        viewIdIndexes.put(2131362938, 2);
        viewIdIndexes.put(2131362939, 3);
    }
}
