/*
 * Binds a DataViewModel to a card with a title, an image and a list. The title switches between
 * two strings on the model's loading state, the list shows the items of the model's data, and
 * tapping the image runs the linked router's action. Changes collect as bits in dirtyFlags and are
 * applied in executeBindings.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valrolio.android.R;

import java.util.List;

import app.pricing.about.AboutPriceRouter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import com.valrolio.android.generated.callback.OnClickListener;
import app.listing2.ListingAboutPriceData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel2.DataViewModel;

public final class ListingCardBinding extends ItemBindingBase implements OnClickListener.Listener {
    public final OnClickListener clickListener;
    /**
     * Bit 1 is a loading-state change in slot 0, bit 2 a new item, and bit 4 a full refresh from
     * invalidateAll.
     */
    public long dirtyFlags;

    public ListingCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ListingCardBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // mapBindings returns four tagged views: index 3 is the list, 1 the image and 2 the title.
        // Index 0, a LinearLayout, only has its tag cleared.
        super(bindingComponent, view, (RecyclerView) views[3], (ImageView) views[1], (MaterialTextView) views[2]);
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.imageView.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        DataViewModel dataViewModel = this.item;
        if (dataViewModel != null) {
            // The reference may yield null, and then the tap does nothing. sourceId is not checked
            // because only listener id 1 is created.
            AboutPriceRouter aboutPriceRouter = dataViewModel.getListingRef().get();
            if (aboutPriceRouter != null) {
                aboutPriceRouter.action.invoke();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DataViewModel dataViewModel = this.item;
        // Mask 7 covers every bit, so any change recomputes the title. Mask 6 (new item or full
        // refresh) also recomputes the list, and bit 4 alone attaches the click listener.
        long viewModelFlags = flags & 7L;
        Object items = null;
        String title;
        if (viewModelFlags != 0L) {
            ObservableBoolean toggleValue;
            if (dataViewModel != null) {
                toggleValue = dataViewModel.getLoadingState();
            } else {
                toggleValue = null;
            }
            boolean state = false;
            // Registering the loading state in slot 0 routes its later changes to onFieldChange as
            // localFieldId 0, which sets bit 1.
            updateRegistration(0, toggleValue);
            if (toggleValue != null) {
                state = toggleValue.get();
            }
            if (viewModelFlags != 0L) {
                flags |= state ? 16L : 8L;
            }
            // A true state selects error_unexpected, and false or a missing model selects
            // homepage_button_title. For example, after a loading-state change the flags are 1, so
            // only the title is rebound and the list keeps its items.
            title = this.titleView.getResources().getString(state ? R.string.error_unexpected : R.string.homepage_button_title);
            if ((flags & 6L) != 0L) {
                ListingAboutPriceData aboutPriceData;
                if (dataViewModel != null) {
                    aboutPriceData = dataViewModel.getData();
                } else {
                    aboutPriceData = null;
                }
                // With no model or no data, items stays null, and null is what reaches
                // setRecyclerItems.
                if (aboutPriceData != null) {
                    items = aboutPriceData.getItems();
                }
            }
        } else {
            title = null;
        }
        if ((flags & 6L) != 0L) {
            BindingAdapters.setRecyclerItems(this.recyclerView, (List) items);
        }
        if ((flags & 4L) != 0L) {
            this.imageView.setOnClickListener(this.clickListener);
        }
        if ((flags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 from slot 0 counts, and returning true asks for a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void bindItem(DataViewModel dataViewModel) {
        this.item = dataViewModel;
        synchronized (this) {
            // Bit 2 falls in masks 6 and 7, so a new item refreshes the title and the list but not
            // the click listener.
            this.dirtyFlags |= 2;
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
