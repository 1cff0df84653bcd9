/*
 * Binds a ListingDetailViewModel to a contact row. The title, button and subtitle are shown
 * according to the model's isLoaded flag, and a button click tracks an event. Changes are recorded
 * as bits in dirtyFlags and applied together in executeBindings, so several changes before a
 * rebind cost one pass.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.valrolio.android.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import com.valrolio.android.generated.callback.OnClickListener;
import app.listing.detail.ListingDetailViewModel;
import app.service.ServiceLocator;

public final class ContactBindingImpl extends ContactBindingBase implements OnClickListener.Listener {
    public final OnClickListener clickListener;
    /**
     * Bit 1 is an isLoaded change seen in slot 0, bit 2 the same in slot 1, bit 4 a new item, and
     * bit 8 a full refresh. The -1 set in the constructor is replaced by 8 in invalidateAll.
     */
    public long dirtyFlags;

    public ContactBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, null));
    }

    private ContactBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] views) {
        // mapBindings returns the three tagged views: index 2 is the button, 1 the title and 0 the
        // subtitle.
        super(bindingComponent, roots[0], (MaterialButton) views[2], (TextView) views[1], (TextView) views[0]);
        this.dirtyFlags = -1L;
        // mapBindings has already located the views, so their tags are cleared.
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(roots);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // With no item bound, the click is ignored. sourceId is not checked because only listener
        // id 1 is created.
        if (this.item != null) {
            ServiceLocator.resolveNavigationService().trackEvent(ServiceLocator.resolveResourceStrings().getString(R.string.events_contact_message), java.util.Collections.emptyMap());
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        ObservableBoolean isLoaded;
        boolean titleVisible;
        boolean buttonVisible = false;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving mid-binding sets
            // fresh bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListingDetailViewModel listingDetailViewModel = this.item;
        if ((flags & 15) != 0) {
            // Mask 13 is bits 8, 4 and 1, the inputs of the title; mask 14 below is bits 8, 4 and
            // 2, the inputs of the button and subtitle. For example, flags 2 updates only the
            // button and subtitle, while flags 8 updates everything.
            if ((flags & 13) != 0) {
                if (listingDetailViewModel != null) {
                    isLoaded = listingDetailViewModel.isLoaded;
                } else {
                    isLoaded = null;
                }
                // Registering in slot 0 makes later isLoaded changes arrive in onFieldChange as
                // localFieldId 0. With no model the title is hidden.
                updateRegistration(0, isLoaded);
                if (isLoaded != null) {
                    titleVisible = isLoaded.get();
                } else {
                    titleVisible = false;
                }
            } else {
                titleVisible = false;
            }
            if ((flags & 14) != 0) {
                ObservableBoolean loadedValue = listingDetailViewModel != null ? listingDetailViewModel.isLoaded : null;
                updateRegistration(1, loadedValue);
                buttonVisible = loadedValue != null ? loadedValue.get() : false;
            }
        } else {
            titleVisible = false;
        }
        if ((8 & flags) != 0) {
            // The click listener is attached only on a full refresh, because bit 8 is set only by
            // invalidateAll.
            this.button.setOnClickListener(this.clickListener);
        }
        if ((14 & flags) != 0) {
            BindingAdapters.setVisible(this.button, buttonVisible);
            BindingAdapters.setVisible(this.subtitleText, buttonVisible);
        }
        if ((flags & 13) != 0) {
            BindingAdapters.setVisible(this.titleText, titleVisible);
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 from slot 0 or slot 1 marks a bit. Returning true asks the framework to
        // rebind, and false ignores the change.
        if (localFieldId != 0) {
            if (localFieldId == 1 && fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(ListingDetailViewModel listingDetailViewModel) {
        this.item = listingDetailViewModel;
        synchronized (this) {
            // Bit 4 falls in both masks 13 and 14, so a new item refreshes all three visibilities
            // but not the click listener.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
