/*
 * Binding for a MaterialCardView root that wraps an included include_native_ad_expert layout,
 * bound as a ProfileBindingBase. A rebind resets the included binding's image model to null and
 * its selected state to false. On a full rebind it also attaches the card's click listener, and
 * then it runs the included binding's own pending bindings. Invalidation and the pending check are
 * passed on to the included binding, so the two rebind together.
 */
package ui.binding;

import com.valrolio.android.R;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import com.valrolio.android.generated.callback.OnClickListener;

public final class NativeAdCardBinding extends ExtraItemBinding implements OnClickListener.Listener {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedViews;
    public long dirtyFlags;
    public final OnClickListener clickListener;
    public final MaterialCardView cardView;

    static {
        // Two slots: slot 0 is the card root, which includes the layout into slot 1.
        includedViews = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        includedViews.setIncludes(0, new String[]{"include_native_ad_expert"}, new int[]{1}, new int[]{R.layout.include_native_ad_expert});
    }
    public NativeAdCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Using includedViews, mapBindings fills slot 1 with the included layout's binding.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, includedViews, null));
    }
    private NativeAdCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ProfileBindingBase) objArr[1]);
        this.dirtyFlags = -1;
        if (this.contentView != null) {
            // Registering the included binding as a child ties its rebinding to this one.
            setContainedBinding(this.contentView);
        }
        this.cardView = (MaterialCardView) objArr[0];
        this.cardView.setTag(null);
        setRootTag(view);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void _internalCallbackOnClick(int i) {
    }
    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 13 is bits 1, 4 and 8; invalidateAll sets 8, so the first rebind resets the included
        // binding.
        long j2 = 13 & j;
        if (j2 != 0) {
            // Passing null clears any LiveData registered in slot 0.
            updateLiveDataRegistration(0, null);
        }
        if (j2 != 0) {
            this.contentView.setImageModel(null);
            this.contentView.setSelected(Boolean.valueOf(false));
        }
        if ((8 & j) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        // Runs after the setters above, so the included binding applies the values it was just
        // given.
        executeBindingsOn(this.contentView);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the included binding guards its own flags.
        if (this.contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // Invalidates the included binding too, so it also rebinds fully.
        this.contentView.invalidateAll();
        requestRebind();
    }

    private boolean onChangeField(int i, Object object, int i2) {
        // Slot 0 changes set bit 1 and slot 1 changes set bit 2; only field id 0 counts.
        switch (i) {
            case 0:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            case 0:
                return onChangeField(i, object, i2);
            case 1:
                return onChangeField(i, object, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
