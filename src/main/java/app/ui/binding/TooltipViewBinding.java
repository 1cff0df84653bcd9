/*
 * Shows an item's title, subtitle and button text and rewrites them when the item changes. setItem
 * and invalidateAll each set a bit in dirtyFlags under the lock and then request a rebind.
 * executeBindings takes and clears the flags in one locked step, then writes all three texts from
 * the current item if either bit was set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of tooltip_view: a title, a subtitle and a primary button, filled from its item.
 */
public final class TooltipViewBinding extends ButtonBindingBase {

    public long dirtyFlags;

    public TooltipViewBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Slot 0 is the root, 1 and 2 the texts, 3 the button.
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    // Takes the views mapped once by the public constructor.
    private TooltipViewBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (MaterialButton) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // Any nonzero value marks work as pending. invalidateAll below overwrites this with 2, and
        // that value alone makes the first pass write every text.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(model.ButtonItems.Item item) {
        // The item is stored outside the lock. executeBindings reads it after taking the flags, so
        // a pass shows the latest item set.
        this.item = item;
        synchronized (this) {
            // The bit is ORed in so that a pending full-rebind bit survives. After construction
            // the flags are 2, setItem makes them 3, and one pass writes the texts once.
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        model.ButtonItems.Item current = this.item;
        // Bit 1 is a new item, bit 2 a full rebind; a null item clears the texts.
        if ((dirty & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, current != null ? current.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, current != null ? current.getSubtitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, current != null ? current.getButtonText() : null);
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
        // The item can be set only through setItem; no variable id reaches it.
        return false;
    }
}
