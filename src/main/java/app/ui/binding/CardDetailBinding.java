/*
 * Concrete card binding whose bound values are all constants. The public constructor maps eight
 * tagged views, and the private one passes them to the base class in its parameter order. Each
 * rebind with bit 1 or 2 set reapplies fixed visibility and enabled states through
 * VisibilityBindings and TextBindings. There are no variables or observed fields, so invalidateAll
 * is the only method here that marks dirty bits.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import Views.VisibilityBindings;
import adapters.TextBindings;

public final class CardDetailBinding extends BaseCardBinding {

    public long mDirtyFlags;

    public CardDetailBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View[] viewArray) {
        this(dataBindingComponent, viewArray, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, viewArray, 8, null, null));
    }

    // Takes the views mapped once by the public constructor.
    private CardDetailBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View[] viewArray, Object[] bindings) {
        // Slot order differs from parameter order: title is slot 7, divider 4, group 3, subtitle
        // 5, icon 0, value 1, chevron 6 and footer 2.
        super(dataBindingComponent, viewArray[0],
                (TextView) bindings[7],
                (View) bindings[4],
                (Group) bindings[3],
                (TextView) bindings[5],
                (ImageView) bindings[0],
                (TextView) bindings[1],
                (ImageView) bindings[6],
                (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the markers that mapBindings used to locate each view.
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.group.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        this.chevronImage.setTag(null);
        this.footerText.setTag(null);
        setRootTag(viewArray);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are read and reset under the lock, so a bit set by another thread during a
        // rebind is kept for the next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // invalidateAll sets 2, and 2 & 3 = 2, so the block below runs after every invalidation.
        boolean shouldShow = (flags & 3L) != 0L;

        if (shouldShow) {
            VisibilityBindings.setVisibility(this.titleText, false);
            TextBindings.setEnabled(this.titleText, false);
            VisibilityBindings.setVisibility(this.group, false);
            TextBindings.setEnabled(this.subtitleText, false);
            // valueText is the only view passed true; the others get false.
            TextBindings.setEnabled(this.valueText, true);
            VisibilityBindings.setVisibility(this.footerText, false);
            TextBindings.setEnabled(this.footerText, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableFlags, Object obj, int flagId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
