/*
 * Binds a ListingDetailViewModel to the listing details form. The model's isUnavailable flag sets
 * the visibility of surfaceText, its nameHint becomes cityField's hint, and a click on surfaceText
 * opens the model's valid URL in a web view. Setters and observable callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the lock
 * and refreshes only the views they cover.
 */
package ui.binding;

import com.valrolio.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listing.detail.ListingDetailViewModel;
import app.service.ServiceLocator;
import com.valrolio.android.generated.callback.OnClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valrolio.android.views.search.details.ListingDetailsFormFieldTextInputLayout;

/**
 * Bits: 1 unavailable toggle, 2 name hint, 4 item, 8 full rebind.
 */
public final class ListingDetailsFormBinding extends ListingDetailsBinding implements OnClickListener.Listener {
    /**
     * Maps layout ids to slots 3 to 24 of the mapBindings array; slots 0 to 2 hold the root,
     * surfaceText and cityField, which are reached without this map.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final OnClickListener clickListener;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.phone_title, 3);
        viewIds.put(R.id.view7, 4);
        viewIds.put(R.id.view6, 5);
        viewIds.put(R.id.view5, 6);
        viewIds.put(R.id.subtitle, 7);
        viewIds.put(R.id.select_location, 8);
        viewIds.put(R.id.photo_card, 9);
        viewIds.put(R.id.title, 10);
        viewIds.put(R.id.city_field, 11);
        viewIds.put(R.id.description, 12);
        viewIds.put(R.id.phone_field, 13);
        viewIds.put(R.id.phone, 14);
        viewIds.put(R.id.email_title, 15);
        viewIds.put(R.id.email_field, 16);
        viewIds.put(R.id.email, 17);
        viewIds.put(R.id.city_title, 18);
        viewIds.put(R.id.address_field, 19);
        viewIds.put(R.id.address, 20);
        viewIds.put(R.id.address_title, 21);
        viewIds.put(R.id.view2, 22);
        viewIds.put(R.id.view3, 23);
        viewIds.put(R.id.view4, 24);
    }
    public ListingDetailsFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 25 is the array size: three views outside the id map plus the 22 mapped ones.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 25, null, viewIds));
    }
    private ListingDetailsFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (TextView) objArr[12], (ConstraintLayout) objArr[0], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[6], (AppCompatImageView) objArr[5], (CardView) objArr[4], (AppCompatTextView) objArr[9], (MaterialButton) objArr[10], (ListingDetailsFormFieldTextInputLayout) objArr[15], (ListingDetailsFormFieldTextInputLayout) objArr[18], (AppCompatTextView) objArr[11], (ListingDetailsFormFieldTextInputLayout) objArr[13], (ListingDetailsFormFieldTextInputLayout) objArr[2], (MaterialButton) objArr[20], (AppCompatTextView) objArr[21], (View) objArr[22], (ImageView) objArr[23], (MaterialTextView) objArr[24]);
        this.dirtyFlags = -1;
        // The root and the two views this class updates have their tags cleared after mapBindings
        // has located them.
        this.root.setTag(null);
        this.surfaceText.setTag(null);
        this.cityField.setTag(null);
        setRootTag(view);
        // Id 1 comes back to _internalCallbackOnClick, which ignores it because there is only one
        // click target.
        this.clickListener = new OnClickListener(this, 1);
        // Replaces the -1 above with the full-rebind bit 8 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void setItem(ListingDetailViewModel listingDetailViewModel) {
        this.mItem = listingDetailViewModel;
        synchronized (this) {
            // Bit 4 is in both the 13 and the 14 masks, so a new model refreshes the visibility
            // and the hint together.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i) {
        ListingDetailViewModel listingDetailViewModel = this.mItem;
        // A click that arrives before any model is set does nothing.
        if (listingDetailViewModel != null) {
            ServiceLocator.resolveNavigator().openWebView(listingDetailViewModel.getValidUrl());
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Copying and zeroing under the lock means a change reported during the rebind sets
            // fresh bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListingDetailViewModel listingDetailViewModel = this.mItem;
        boolean unavailable = false;
        String label = null;
        // 15 covers all four bits; when none is set, unavailable stays false, label stays null,
        // and every guarded block below is skipped.
        if ((15 & j) != 0) {
            // 13 is bits 1, 4 and 8: the toggle itself changed, a new model was set, or a full
            // rebind was requested. For example, if only the toggle changed, j = 1, so 1 & 13 = 1
            // reads the toggle while 1 & 14 = 0 leaves the hint alone.
            if ((j & 13) != 0) {
                androidx.databinding.ObservableBoolean toggleValue;
                if (listingDetailViewModel != null) {
                    toggleValue = listingDetailViewModel.isUnavailable;
                } else {
                    toggleValue = null;
                }
                updateRegistration(0, toggleValue);
                if (toggleValue != null) {
                    unavailable = toggleValue.get();
                }
            }
            // 14 is bits 2, 4 and 8: the hint's own change, a new model or a full rebind.
            if ((j & 14) != 0) {
                androidx.databinding.ObservableField observableField;
                if (listingDetailViewModel != null) {
                    observableField = listingDetailViewModel.nameHint;
                } else {
                    observableField = null;
                }
                updateRegistration(1, observableField);
                if (observableField != null) {
                    label = (String) observableField.get();
                }
            }
        }
        if ((8 & j) != 0) {
            // Attached only on a full rebind, because the listener object never changes.
            this.surfaceText.setOnClickListener(this.clickListener);
        }
        if ((j & 13) != 0) {
            BindingAdapters.setVisible(this.surfaceText, unavailable);
        }
        if ((j & 14) != 0) {
            this.cityField.setHint(label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8, which executeBindings treats as covering the toggle and hint masks
            // too.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    private boolean onFieldChange(int i, androidx.databinding.ObservableBoolean toggleValue, int i2) {
        // Only a change reported with field id 0 marks the toggle dirty; other ids return false,
        // so no rebind follows.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onFieldChange(int i, androidx.databinding.ObservableField observableField, int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the toggle, 1 for the name
        // hint.
        switch (localFieldId) {
            case 0:
                return onFieldChange(localFieldId, (androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onFieldChange(localFieldId, (androidx.databinding.ObservableField) object, fieldId);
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
