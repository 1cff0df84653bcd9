/*
 * Binds a HomeSearchItemViewModel to a row's title, subtitle and icon, and routes taps on the row
 * and on the icon to actions on that item. setItem and invalidateAll mark bits and schedule a
 * pass; executeBindings copies the item's texts and icon into the views and attaches both click
 * listeners only after a full invalidation. Clicks read the item at click time, so a later setItem
 * changes what a tap does without rebinding any listener.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.valrolio.android.generated.callback.OnClickListener;
import search.criteria.SearchCriteria;
import features.home.viewmodels.HomeSearchItemViewModel;
import navigation.ListingSearchNavigator;
import tracking.ActionSource;

import kotlin.NoWhenBranchMatchedException;

public final class TextItemBindingImpl extends TextItemBinding implements OnClickListener.Listener {
    /**
     * Replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;
    public final OnClickListener titleClickListener;
    public final OnClickListener iconClickListener;
    public TextItemBindingImpl(DataBindingComponent binding, View view) {
        // With no id table, the four slots come from binding tags: 0 the root ConstraintLayout, 1
        // the subtitle, 2 the title, 3 the icon.
        this(binding, view, mapBindings(binding, view, 4, null, null));
    }

    private TextItemBindingImpl(DataBindingComponent binding, View view, Object[] bindings) {
        super(binding, view, (MaterialTextView) bindings[2], (ImageView) bindings[3], (MaterialTextView) bindings[1]);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        this.titleClickListener = new OnClickListener(this, 1);
        this.iconClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void setItem(HomeSearchItemViewModel searchItemViewModel) {
        this.item = searchItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // 1 = row click, 2 = icon click (action depends on the item's kind).
        if (sourceId != 1) {
            if (sourceId != 2) {
                // Any other id is ignored.
                return;
            }
            HomeSearchItemViewModel viewModel = item;
            if (viewModel != null) {
                // The repository enum's ordinal selects the action: 0 calls the delete listener
                // with the criteria's text, 1 opens a search with source SELECTION, and any other
                // ordinal throws NoWhenBranchMatchedException.
                int ordinal = viewModel.getListingRepository().ordinal();
                SearchCriteria searchCriteria = viewModel.getListingSearchCriteria();
                if (ordinal == 0) {
                    viewModel.getOnSearchDeleteListener().invoke(searchCriteria.getText());
                    return;
                }
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                ListingSearchNavigator searchNavigator = viewModel.getOwnerRef().get();
                // A null navigator from the owner reference leaves the tap without effect.
                if (searchNavigator != null) {
                    searchNavigator.showSearchWithCriteria(searchCriteria, ActionSource.SELECTION);
                }
            }
            return;
        } else {
            HomeSearchItemViewModel viewModel = item;
            if (viewModel != null) {
                ListingSearchNavigator searchNavigator = viewModel.getOwnerRef().get();
                if (searchNavigator != null) {
                    ActionSource source = ActionSource.SELECTION;
                    searchNavigator.showSearchWithCriteria(viewModel.getListingSearchCriteria(), source);
                }
            }
            return;
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeSearchItemViewModel viewModel = this.item;
        // Bits: 1 setItem, 2 invalidateAll; 3 covers both. Example: setItem gives dirty 1, so the
        // texts and icon update while 1 & 2 is 0 and the listeners are not re-attached.
        long itemChanged = 3L & dirty;
        String titleText;
        String subtitleText;
        int iconRes;
        if (itemChanged != 0 && viewModel != null) {
            titleText = viewModel.getTitle();
            subtitleText = viewModel.getSubtitle();
            // The value from getResultCount is what setImageResource receives as the icon's
            // resource id.
            iconRes = viewModel.getResultCount();
        } else {
            titleText = null;
            // With a null item both texts get null and setImageResource receives 0.
            iconRes = 0;
            subtitleText = null;
        }
        if (itemChanged != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
            this.icon.setImageResource(iconRes);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if ((dirty & 2) != 0) {
            this.icon.setOnClickListener(this.iconClickListener);
            this.root.setOnClickListener(this.titleClickListener);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Always false: with no observation slots, nothing but setItem and invalidateAll marks
        // this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
