/*
 * Binds an AdLoadStateAlt item to a FrameLayout that hosts an ad banner. setItem sets bit 2,
 * invalidateAll sets bit 4 and a change of the item's loadingState sets bit 1. executeBindings
 * clears the flags under the lock and sets the frame's visibility from loadingState whenever any
 * bit is set. It calls AdBannerHelper.showAdBanner with the item's ad unit id, AdSize, targeting
 * bundle and listener only when the item changed or everything was invalidated.
 */
package ui.binding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import app.ads2.AdBannerHelper;
import app.ads4.AdLoadStateAlt;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;

public final class DetailFrameBinding extends FrameItemBinding {
    /**
     * Bit 1 means loadingState changed, bit 2 a new item and bit 4 a full rebind.
     */
    public long dirtyFlags;

    public DetailFrameBinding(DataBindingComponent bindingComponent, View root, FrameLayout bannerFrame) {
        super(bindingComponent, root, bannerFrame);
    }

    /**
     * Bit 4 is in both the 7 and the 6 masks, so a full rebind redoes the visibility and the
     * banner.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItemLoadingState((ObservableBoolean) object, fieldId);
    }

    /**
     * Bit 2 is in both masks too; with a null item, showAdBanner gets only nulls and the frame's
     * visibility gets false.
     */
    @Override
    public final void setItem(AdLoadStateAlt item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean loadingVisible = false;
        String adUnitId;
        AdSize adRequest;
        Bundle targeting;
        AdListener adListener;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AdLoadStateAlt adLoad = this.item;
        ObservableBoolean loadingState = null;
        if ((dirtyFlags & 7) != 0) {
            // Ad values are read only when the item or a full rebind is flagged; a bare
            // loadingState change (flags 1, and 1 & 6 is 0) leaves them null.
            if ((dirtyFlags & 6) == 0 || adLoad == null) {
                adUnitId = null;
                adRequest = null;
                targeting = null;
                adListener = null;
            } else {
                adUnitId = adLoad.adUnitId;
                adRequest = adLoad.adRequest;
                targeting = adLoad.targeting;
                adListener = adLoad.adListener;
            }
            if (adLoad != null) {
                loadingState = adLoad.loadingState;
            }
            // Re-registering slot 0 on each pass makes set() on the current loadingState reach
            // onFieldChange, which sets bit 1.
            updateRegistration(0, loadingState);
            if (loadingState != null) {
                loadingVisible = loadingState.get();
            }
        } else {
            adUnitId = null;
            adRequest = null;
            targeting = null;
            adListener = null;
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setVisible(this.frame, loadingVisible);
        }
        // Example: loadingState flips to true, so flags are 1; the frame's visibility is updated
        // and showAdBanner is not called again.
        if ((dirtyFlags & 6) != 0) {
            AdBannerHelper.showAdBanner(this.frame, adUnitId, adRequest, targeting, adListener);
        }
    }

    /**
     * Only fieldId 0 counts as a change of slot 0.
     */
    private boolean onChangeItemLoadingState(ObservableBoolean sender, int fieldId) {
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
