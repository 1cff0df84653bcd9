/*
 * Shows an ad banner in the frame from an AdLoadState and ties the frame's and card's visibility
 * to the state's loadingState flag. setCard and invalidateAll mark bits and schedule a pass;
 * executeBindings updates visibility whenever any bit is set, but calls
 * AdBannerHelper.showAdBanner only when the state object changed or everything was invalidated, so
 * a flag toggle alone does not reload the banner.
 */
package ui.binding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import app.ads2.AdBannerHelper;
import app.ads4.AdLoadState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.card.MaterialCardView;

public final class FrameBindingImpl extends FrameBinding {
    public final MaterialCardView card2;
    /**
     * Replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public FrameBindingImpl(DataBindingComponent binding, View view) {
        // With no id table, the two slots come from binding tags: slot 0 is the root card, slot 1
        // the frame.
        this(binding, view, mapBindings(binding, view, 2, null, null));
    }

    private FrameBindingImpl(DataBindingComponent binding, View view, Object[] bindings) {
        super(binding, view, (FrameLayout) bindings[1]);
        this.frame.setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        this.card2 = materialCardView;
        materialCardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setCard(AdLoadState adLoadState) {
        this.card = adLoadState;
        synchronized (this) {
            this.dirtyFlags |= 2;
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
        AdLoadState adLoadState = this.card;
        // Bits: 1 loadingState changed, 2 setCard, 4 invalidateAll; 7 covers all three and 6 only
        // the last two. Example: the flag flipping alone gives dirty 1, so 1 & 7 updates
        // visibility while 1 & 6 is 0 and the banner call is skipped.
        long stateChanged = 7L & dirty;
        boolean visible = false;
        String adUnitId = null;
        AdSize adRequest;
        Bundle adExtras;
        AdListener placeholderSpec;
        if (stateChanged != 0) {
            ObservableBoolean toggleValue = adLoadState != null ? adLoadState.loadingState : null;
            // Points observation slot 0 at the current state's flag; with a null state it watches
            // nothing and visible stays false.
            updateRegistration(0, toggleValue);
            if (toggleValue != null) {
                visible = toggleValue.get();
            }
            if ((dirty & 6) != 0 && adLoadState != null) {
                adUnitId = adLoadState.adUnitId;
                adRequest = adLoadState.adRequest;
                adExtras = adLoadState.adExtras;
                placeholderSpec = adLoadState.adListener;
            } else {
                // Reached on dirty 1 or a null state; adUnitId also keeps its null start here, so
                // a banner call in the same pass receives only nulls.
                placeholderSpec = null;
                adRequest = null;
                adExtras = null;
            }
        } else {
            placeholderSpec = null;
            adRequest = null;
            adExtras = null;
        }
        if (stateChanged != 0) {
            BindingAdapters.setVisible(this.frame, visible);
            BindingAdapters.setVisible(this.card2, visible);
        }
        if ((dirty & 6) != 0) {
            AdBannerHelper.showAdBanner(this.frame, adUnitId, adRequest, adExtras, placeholderSpec);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return !(this.dirtyFlags == 0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean toggleValue = (ObservableBoolean) obj;
        // Only a whole-object change of the flag in slot 0 sets bit 1; any other fieldId returns
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
