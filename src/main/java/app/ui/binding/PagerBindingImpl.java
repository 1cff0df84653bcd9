/*
 * Concrete pager binding with no bound expressions. executeBindings only resets the dirty bits,
 * and every variable or field change is refused by returning false.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerBindingImpl extends PagerBindingBase {

    public long dirtyFlags;

    public PagerBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ViewPager2 viewPager) {
        super(dataBindingComponent, view, viewPager);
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
            // Marks bit 0 dirty so that hasPendingBindings returns true. requestRebind then leads
            // to executeBindings, which clears the bit.
            this.dirtyFlags = 1L;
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
