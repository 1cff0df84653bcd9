/*
 * Binds an ad-expert card: a Boolean selection flag controls the container's visibility, and an
 * AdExpertEyeData supplies the name, subtitle and detail texts. Each typed setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings then updates only the views
 * whose bits are set, so changing one input leaves the other input's views as they are.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ad.data.AdExpertEyeData;
import androidx.databinding.DataBindingComponent;

public final class ListingCardBinding2 extends ProfileBindingBase {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x4 is the full rebind that invalidateAll sets; the other bits are listed with the
     * setters.
     */
    public long mDirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.media_container, 4);
        sparseIntArray.put(R.id.space_ad_expert, 5);
        sparseIntArray.put(R.id.frame_ad_expert_picture, 6);
        sparseIntArray.put(R.id.title_native_ad_expert_extra, 7);
        sparseIntArray.put(R.id.image_ad_expert, 8);
        sparseIntArray.put(R.id.barrier_ad_expert, 9);
    }

    @Override
    public final void executeBindings() {
        long sparseBooleanArray;
        synchronized (this) {
            sparseBooleanArray = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean boxedSelected = this.selected;
        AdExpertEyeData adExpertEyeData = this.imageModel;
        boolean brandingAgency = false;
        // Mask 5 means selected or a full rebind. For example, setSelected(true) leaves flags 0x1,
        // so 0x1 & 5 is nonzero and visibility is set, while 0x1 & 6 is zero and the texts stay
        // untouched.
        boolean hasAgency = (sparseBooleanArray & 5L) != 0L;
        // A null selection is passed on as false.
        if (hasAgency && boxedSelected != null) {
            brandingAgency = boxedSelected;
        }
        long expertEyeAgencyString = sparseBooleanArray & 6L;
        String profileFirstName;
        String profileName;
        String profileLocationLabel;
        // Mask 6 means imageModel or a full rebind; a null model writes null to all three texts.
        if (expertEyeAgencyString != 0 && adExpertEyeData != null) {
            profileFirstName = adExpertEyeData.getContact();
            profileName = adExpertEyeData.getAgency();
            profileLocationLabel = adExpertEyeData.getDescription();
        } else {
            profileFirstName = null;
            profileName = null;
            profileLocationLabel = null;
        }
        if (hasAgency) {
            BindingAdapters.setVisible(this.container, brandingAgency);
        }
        if (expertEyeAgencyString != 0) {
            // The agency goes to the name text, the description to the subtitle and the contact to
            // the detail text.
            TextViewBindingAdapter.setText(nameText, profileName);
            TextViewBindingAdapter.setText(subtitleText, profileLocationLabel);
            TextViewBindingAdapter.setText(detailText, profileFirstName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both inputs are plain values, not observables, so no field changes arrive.
        return false;
    }

    @Override
    public final void setImageModel(AdExpertEyeData imageModel) {
        this.imageModel = imageModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    public ListingCardBinding2(DataBindingComponent bindingComponent, View root, ConstraintLayout container,
            ShapeableImageView image, FrameLayout frame, TextView nameText, TextView subtitleText,
            TextView detailText) {
        // Views are handed up to the base class, which owns the fields that executeBindings reads.
        super(bindingComponent, root, container, image, frame, nameText, subtitleText, detailText);
    }

    // flag mapping
    //   flag 0 (0x1L): selected
    //   flag 1 (0x2L): imageModel
    //  flag mapping end

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
