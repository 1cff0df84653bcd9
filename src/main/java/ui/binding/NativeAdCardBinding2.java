/*
 * Data binding for a card that shows an ad through an included expert-eye layout. Setting contact
 * marks a dirty bit and requests a rebind. executeBindings clears the flags, pushes the ad model
 * and a selected state into the included binding, and attaches the card's click listener on a full
 * rebind. It then rebinds the included layout. A click forwards an empty string to the ad model's
 * onClick callback. After construction, every change to mDirtyFlags happens under the binding's
 * lock.
 */
package ui.binding;

import com.valrolio.android.R;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.ad.data.AdExpertEyeData;
import app.ads4.ListingAdItem;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrolio.android.generated.callback.OnClickListener;

public final class NativeAdCardBinding2 extends ContactFormBinding implements OnClickListener.Listener {
    public static final IncludedLayouts INCLUDES;
    public final MaterialCardView mboundView0;
    public final OnClickListener mboundView0androidViewViewOnClickListener;
    /**
     * Bit 1 means the included binding changed, bit 2 means contact changed, and bit 4 means a
     * full rebind was requested by invalidateAll.
     */
    public long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(2);
        INCLUDES = includedLayouts;
        // The included layout is placed inside the view at index 0 and gets binding index 1 in the
        // mapped array.
        includedLayouts.setIncludes(0, new String[]{"include_native_ad_expert"}, new int[]{1}, new int[]{R.layout.include_native_ad_expert});
    }

    public NativeAdCardBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, INCLUDES, null));
    }

    // Maps the bound views once and hands the included ad view to the base binding.
    private NativeAdCardBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ProfileBindingBase) bindings[1]);
        // -1 marks every flag dirty until invalidateAll below narrows it to the full-rebind bit.
        this.mDirtyFlags = -1L;
        ViewDataBinding includedBinding = this.adExpertView;
        if (includedBinding != null) {
            // Registering the included binding as contained lets its changes and rebinds run
            // through this binding.
            setContainedBinding(includedBinding);
        }
        MaterialCardView root = (MaterialCardView) bindings[0];
        this.mboundView0 = root;
        root.setTag(null);
        setRootTag(view);
        // Id 1 comes back in _internalCallbackOnClick, which ignores it because the card has only
        // this listener.
        this.mboundView0androidViewViewOnClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setContact(ListingAdItem listingAdItem) {
        this.contact = listingAdItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i) {
        ListingAdItem listingAdItem = this.contact;
        if (listingAdItem != null) {
            // Until a contact is set, a click does nothing.
            listingAdItem.adModel.onClick.invoke("");
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean z;
        AdExpertEyeData adExpertEyeData;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListingAdItem listingAdItem = this.contact;
        // Mask 6 covers bits 2 and 4, so the included view is refreshed on a contact change or a
        // full rebind: with no contact it gets a null model and selected false, otherwise the ad
        // model and selected true.
        long j2 = 6 & j;
        if (j2 == 0 || listingAdItem == null) {
            z = false;
            adExpertEyeData = null;
        } else {
            AdExpertEyeData adModel = listingAdItem.adModel;
            z = true;
            adExpertEyeData = adModel;
        }
        if (j2 != 0) {
            this.adExpertView.setImageModel(adExpertEyeData);
            this.adExpertView.setSelected(z);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((j & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mboundView0androidViewViewOnClickListener);
        }
        // Runs last so the included layout binds with the values just pushed into it.
        executeBindingsOn(this.adExpertView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a pending-bindings check covers it
        // too.
        if (this.adExpertView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the flags to 4 rather than ORing, because bit 4 alone already triggers every
            // refresh in executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.adExpertView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Field 0 is the included layout; changes to any other field are ignored.
        if (i != 0) {
            return false;
        }
        return onChangeAdExpertView((ProfileBindingBase) obj, i2);
    }

    private boolean onChangeAdExpertView(ProfileBindingBase contentHolder, int i) {
        // Only change id 0 marks bit 1; changes with any other property id report false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
