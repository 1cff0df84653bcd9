/*
 * Binds a ListingDetailViewModel2 to the included title binding's visibility and text. Setters and
 * observer callbacks only OR bits into dirtyFlags and schedule a pass; executeBindings snapshots
 * and clears the bits, re-reads the loading ObservableBoolean and the message LiveData only when
 * their own bit or a model bit is set, then updates the included views. The included binding
 * shares invalidation, pending state and lifecycle owner with this one.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.listing.detail.ListingDetailViewModel2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.databinding.ObservableBoolean;

public final class DetailsBindingImpl extends DetailsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 holds one include, which mapBindings places at slot 1 as its own
        // binding built from the listed layout.
        sIncludes.setIncludes(0, new String[]{"include_listing_details_pictures_video_information"}, new int[]{1}, new int[]{R.layout.include_listing_details_pictures_video_information});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.activity_slide_show_view_pager, 2);
        sViewsWithIds.put(R.id.activity_slide_show_toolbar, 3);
        sViewsWithIds.put(R.id.activity_slide_show_back, 4);
        sViewsWithIds.put(R.id.activity_slide_show_favorite, 5);
        sViewsWithIds.put(R.id.activity_slide_show_share, 6);
    }

    /**
     * Replaced by 16 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public DetailsBindingImpl(DataBindingComponent binding, View view) {
        this(binding, view, mapBindings(binding, view, 7, sIncludes, sViewsWithIds));
    }

    private DetailsBindingImpl(DataBindingComponent binding, View view, Object[] bindings) {
        // Slot 1 is the include, 2 the pager, 3 the separator, and 4 to 6 the three ImageViews in
        // field order.
        super(binding, view, (ImageView) bindings[4], (ImageView) bindings[5], (TitleBindingBase) bindings[1], (ImageView) bindings[6], (View) bindings[3], (ViewPager2) bindings[2]);
        TitleBindingBase titleBindingBase = this.listingInfo;
        if (titleBindingBase != null) {
            setContainedBinding(titleBindingBase);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setDetails(ListingDetailViewModel2 details) {
        this.detailsModel = details;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 4 (included binding changed) and bit 16 (invalidateAll) complete the bit map; 27 is
        // 16+8+2+1, 25 is 16+8+1 and 26 is 16+8+2. Example: a message change alone gives dirty 2,
        // so only the message branch runs and the loading flag is not re-read.
        ListingDetailViewModel2 details = this.detailsModel;
        boolean loading = false;
        String message = null;
        // Bit 1: loading state, bit 2: message, bit 8: view model.
        if ((27 & dirty) != 0) {
            if ((dirty & 25) != 0) {
                ObservableBoolean toggleValue = details != null ? details.loadingState : null;
                // Points observation slot 0 at the current flag, dropping any earlier one; with a
                // null model the slot watches nothing and loading stays false.
                updateRegistration(0, toggleValue);
                if (toggleValue != null) {
                    loading = toggleValue.get();
                }
            }
            if ((dirty & 26) != 0) {
                LiveData messageValue = details != null ? details.messageLiveData : null;
                // Observing this LiveData relies on the owner given to setLifecycleOwner; with a
                // null model the text is set to null.
                updateLiveDataRegistration(1, messageValue);
                if (messageValue != null) {
                    message = (String) messageValue.getValue();
                }
            }
        }
        if ((25 & dirty) != 0) {
            BindingAdapters.setVisible(this.listingInfo.container, loading);
        }
        if ((dirty & 26) != 0) {
            this.listingInfo.setText(message);
        }
        executeBindingsOn(this.listingInfo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so this stays true until both are
        // bound.
        return this.listingInfo.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies in all three masks, so the next pass re-reads both observables and
            // updates every bound view.
            this.dirtyFlags = 16;
        }
        this.listingInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot 0 (loading flag) maps to bit 1, slot 1 (message) to bit 2, slot 2 (included
        // binding) to bit 4; a fieldId other than 0 returns false and leaves the flags unchanged.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                TitleBindingBase titleBindingBase = (TitleBindingBase) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            LiveData observableValue = (LiveData) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        ObservableBoolean toggleValue = (ObservableBoolean) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its own LiveData observation follows the
        // same lifecycle.
        this.listingInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
