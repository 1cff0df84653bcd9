/*
 * Concrete image binding with nothing to bind. executeBindings clears the dirty bits, and
 * invalidateAll marks bit 1 and requests a rebind. setVariable and onFieldChange return false.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBindingImpl extends ShapeImageBindingBase {

    public long dirtyFlags;

    public ShapeImageBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ShapeableImageView shapeableImageView) {
        super(dataBindingComponent, view, shapeableImageView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            // Any nonzero value works here, because executeBindings ignores which bits are set and
            // only zeroes them.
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
