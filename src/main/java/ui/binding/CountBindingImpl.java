/*
 * Shows a ConversionStatus's messageRes as a string resource in one TextView. setItem sets dirty
 * bit 0x1 and invalidateAll sets bit 0x2; executeBindings reads and clears the bits under the
 * lock, then sets the text when either bit is present.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import status.ConversionStatus;

public final class CountBindingImpl extends CountBinding
{

    public final TextView countText;

    public long dirtyFlags;


    public CountBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // With a count of 1, mapBindings returns a single slot: the TextView at index 0, whose tag
        // is then cleared.
        final  Object[] array = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        (this.countText = (TextView)array[0]).setTag((Object)null);
        this.setRootTag(view);
        // Replaces the -1 above with 2, so the first rebind sets the text even if setItem is never
        // called.
        this.invalidateAll();
    }

    @Override
    public void setItem(final ConversionStatus item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ConversionStatus item = this.item;
        int n = 0;
        // Example: setItem on a fresh binding gives 2 | 1 = 3, and 3 & 3 is non-zero. With a null
        // item or a null messageRes, n stays 0.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            Integer messageRes = null;
            if (item != null) {
                messageRes = item.messageRes;
            }
            if (messageRes != null) {
                n = messageRes;
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // setText(int) takes n as a string resource id.
            this.countText.setText(n);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
